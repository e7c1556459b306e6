// Stand-in for the SDK toolkit's ObjectHelper: the one member FileDownloader calls.
package com.anchorfree.toolkit.utils

object ObjectHelper {

    fun <T> requireNonNull(value: T?): T = value ?: throw NullPointerException()
}
