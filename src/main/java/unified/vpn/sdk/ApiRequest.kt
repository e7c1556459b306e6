/*
 * Carries the URL of a request, which is handed to callbacks alongside the response.
 */
package unified.vpn.sdk

class ApiRequest(val url: String)
