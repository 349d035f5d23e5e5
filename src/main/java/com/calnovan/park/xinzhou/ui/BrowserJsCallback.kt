/*
 * Forwards each string emitted to it on to the activity's current jsCallback, and does nothing
 * while that callback is null.
 */
package com.calnovan.park.xinzhou.ui

import io.reactivex.functions.Consumer

/**
 * Desc: js调用
 *
 */
internal class BrowserJsCallback(private val activity: BrowserActivity) : Consumer<String> {

    override fun accept(s: String) {
        activity.jsCallback?.onCallBack(s)
    }
}
