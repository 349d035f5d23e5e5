/*
 * Runs through doOnError on the main thread, after the auth retry loop has given up. When
 * isRetryableError accepts the error, it logs out the session and shows the error's message as a
 * toast, if there is a message. Every error, whether accepted or not, still travels on downstream,
 * because doOnError does not consume it. isRetryableError may read an HTTP error body, which is
 * why IOException is declared.
 */
package com.calnovan.hio.net.rx

import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.common.utils.LogUtils
import com.calnovan.hio.common.utils.ToastUtils
import io.reactivex.functions.Consumer
import java.io.IOException

internal class ErrorToastConsumer<T> : Consumer<Throwable> {
    @Throws(IOException::class)
    override fun accept(throwable: Throwable) {
        LogUtils.Logger.log("thread2:" + Thread.currentThread())
        if (SchedulerUtils.isRetryableError(throwable)) {
            LogUtils.Logger.log("youxiao")
            BaseDataInit.session.logout()
            throwable.message?.let {
                ToastUtils.showToast(
                    BaseDataInit.instance.applicationContext,
                    it
                )
            }
        }
    }

    companion object {
        val instance=ErrorToastConsumer<Any?>()
    }
}
