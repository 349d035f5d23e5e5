/*
 * Logs the throwable's text through LogUtils; a null throwable logs the word null.
 */
package com.calnovan.hio.ui.nework

import com.calnovan.hio.common.utils.LogUtils
import io.reactivex.functions.Consumer

internal object ToastErrorConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable?) {
        LogUtils.Logger.log(it.toString())
    }
}
