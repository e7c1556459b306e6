/*
 * Downloads each URL given on the command line to a file, one after another, and prints either the
 * saved path or the error.
 */
import unified.vpn.sdk.FileDownloader
import unified.vpn.sdk.SdkNetworkLayer

fun main(args: Array<String>) {
    val downloader = FileDownloader(SdkNetworkLayer())
    for (url in args) {
        val task = downloader.downloadToFile(url)
        task.waitForCompletion()
        println(url + ": " + if (task.isFaulted) task.error else task.result.path)
    }
}
