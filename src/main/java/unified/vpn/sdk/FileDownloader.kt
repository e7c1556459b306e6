/*
 * Fetches a URL through the SDK network layer and exposes the response body as a Bolts task,
 * optionally saved to a temp file. download turns the callback-based stream request into a task,
 * and downloadToFile continues on that task, copying the stream into a newly created temp file.
 */
package unified.vpn.sdk

import com.anchorfree.bolts.Task
import com.anchorfree.bolts.TaskCompletionSource
import com.anchorfree.toolkit.utils.ObjectHelper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset

class FileDownloader(private val networkLayer: SdkNetworkLayer) {

    fun download(url: String): Task<InputStream> {
        val tsc = TaskCompletionSource<InputStream>()

        LOGGER.verbose("Download from %s", url)
        // A successful callback hands over the stream unread, so whoever consumes the task is
        // responsible for closing it.
        networkLayer.genericRequestStream(
            SdkNetworkLayer.RequestType.GET,
            url,
            null,
            emptyMap(),
            object : ApiCallback<InputStream> {
                override fun success(request: ApiRequest, response: InputStream) {
                    tsc.setResult(response)
                }

                override fun failure(e: VpnException) {
                    tsc.setError(e)
                }
            }
        )

        return tsc.task
    }

    fun downloadToFile(url: String): Task<File> =
        download(url).continueWith({ task: Task<InputStream> ->
            if (!task.isFaulted) {
                val stream = ObjectHelper.requireNonNull(task.result)
                // The file goes in the default temp directory and nothing here deletes it.
                val tmp = File.createTempFile("remote", "file")
                return@continueWith writeFile(tmp, stream)
            } else {
                // Rethrowing makes the continuation task fault with the download's own error.
                throw task.error
            }
        })

    /**
     * Copies the stream into the given file and returns that file.
     */
    @Throws(IOException::class)
    private fun writeFile(tmp: File, stream: InputStream): File {
        // Both streams are closed even if a read or write throws; the loop ends once read returns
        // -1 at end of stream.
        stream.use { FileOutputStream(tmp).use { fileOutputStream ->
            val builder = StringBuilder()
            var len = 0
            val bytes = ByteArray(10240)
            while (stream.read(bytes).also { len = it } > 0) {
                builder.append(String(bytes, 0, len, Charset.defaultCharset()))
                fileOutputStream.write(bytes, 0, len)
            }
        } }
        return tmp
    }

    companion object {

        @JvmStatic
        private val LOGGER = Logger.create("FileDownloader")
    }
}
