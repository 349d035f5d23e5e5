/*
 * Logs an error only when it is an InterruptedException, InterruptedIOException or
 * SocketException, tagged with that type's name; any other error is dropped silently.
 */
package com.calnovan.hio.im

import com.calnovan.hio.common.download.helper.loge
import io.reactivex.functions.Consumer
import java.io.InterruptedIOException
import java.net.SocketException

internal class NetworkErrorLogger : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        if (throwable is InterruptedException) {
            loge("InterruptedException", throwable)
        } else if (throwable is InterruptedIOException) {
            loge("InterruptedIOException", throwable)
        } else if (throwable is SocketException) {
            loge("SocketException", throwable)
        }
    }

    companion object {
        val instance = NetworkErrorLogger()
    }
}
