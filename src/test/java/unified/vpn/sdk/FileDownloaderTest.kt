/*
 * Runs FileDownloader against a local HTTP server that serves a fixed 25000-byte body. It checks
 * that both download forms return that body intact and that an unknown path faults with
 * VpnException.
 */
package unified.vpn.sdk

import com.anchorfree.bolts.Task
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit

class FileDownloaderTest {

    /**
     * Byte values cycle every 256 positions, so a reordered or truncated copy fails the array
     * comparison.
     */
    private val body = ByteArray(25000) { it.toByte() }
    /**
     * Port 0 lets the system pick a free port, which url() reads back from the bound address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // A length of 0 selects chunked encoding, so the client must read until the stream ends
        // instead of relying on a declared length.
        createContext("/file") { it.sendResponseHeaders(200, 0); it.responseBody.use { out -> out.write(body) } }
        start()
    }
    private val downloader = FileDownloader(SdkNetworkLayer())

    @After
    fun stop() = server.stop(0)

    /**
     * Waits at most five seconds, so a hung download fails the assertion instead of blocking the
     * run.
     */
    private fun <T> finished(task: Task<T>) = task.apply { waitForCompletion(5, TimeUnit.SECONDS) }

    private fun url(path: String) = "http://127.0.0.1:${server.address.port}$path"

    @Test
    fun downloadGivesTheBody() =
        assertArrayEquals(body, finished(downloader.download(url("/file"))).result.readBytes())

    @Test
    fun downloadToFileWritesTheWholeBody() =
        assertArrayEquals(body, finished(downloader.downloadToFile(url("/file"))).result.readBytes())

    /**
     * No context matches "/missing", so the server answers 404, which surfaces as an IOException.
     */
    @Test
    fun missingPathFaultsWithVpnException() =
        assertTrue(finished(downloader.downloadToFile(url("/missing"))).error is VpnException)
}
