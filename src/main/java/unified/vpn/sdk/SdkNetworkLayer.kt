/*
 * Sends an HTTP request on a new thread and hands the response body stream to a callback. Any I/O
 * failure is wrapped in a VpnException and passed to the callback instead.
 */
package unified.vpn.sdk

import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

class SdkNetworkLayer {

    enum class RequestType { GET }

    fun genericRequestStream(
        type: RequestType,
        url: String,
        body: String?,
        headers: Map<String, String>,
        callback: ApiCallback<InputStream>
    ) {
        // Both callbacks run on this worker thread, not on the caller's thread.
        Thread {
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.requestMethod = type.name
                headers.forEach { (name, value) -> connection.setRequestProperty(name, value) }
                // Reading inputStream sends the request, and a status of 400 or above makes it
                // throw, so a 404 reaches failure instead of success.
                callback.success(ApiRequest(url), connection.inputStream)
            } catch (e: IOException) {
                callback.failure(VpnException(e))
            }
        }.start()
    }
}
