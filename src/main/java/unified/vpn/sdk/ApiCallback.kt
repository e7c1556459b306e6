/*
 * Receives the outcome of an asynchronous API call: either the typed response together with its
 * request, or a failure.
 */
package unified.vpn.sdk

interface ApiCallback<T> {

    fun success(request: ApiRequest, response: T)

    fun failure(e: VpnException)
}
