/*
 * Writes tagged messages, formatted printf-style, to standard error at verbose level.
 */
package unified.vpn.sdk

class Logger(private val tag: String) {

    fun verbose(format: String, vararg args: Any?) {
        System.err.println(tag + ": " + String.format(format, *args))
    }

    companion object {

        fun create(tag: String) = Logger(tag)
    }
}
