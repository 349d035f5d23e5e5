/*
 * Forwards each emitted string to the browser activity's JS callback; when no callback is set, the
 * string is dropped.
 */
package com.calnovan.park.xinzhou.ui

import io.reactivex.functions.Consumer

class BrowserScriptCallback(private val activity: BrowserActivity) : Consumer<String> {
    override fun accept(s: String) {
        BrowserActivity.getJsCallback(activity)?.onCallBack(s)
    }
}
