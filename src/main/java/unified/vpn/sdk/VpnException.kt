/*
 * Wraps a lower-level failure such as an IOException, keeping it as the cause.
 */
package unified.vpn.sdk

class VpnException(cause: Throwable) : Exception(cause)
