/*
 * Bridge handler that parses each JavaScript message as a JSON object and passes it to the browser
 * activity.
 */
package com.calnovan.hio.ui.home

import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction
import org.json.JSONException
import org.json.JSONObject

internal class BrowserJsHandler(private val browser: BrowserActivity) : BridgeHandler {
    override fun handler(data: String?, function: CallBackFunction?) {
        try {
            // A null payload returns early, malformed JSON is only logged, and the callback
            // function is not called.
            val jsonObject = JSONObject(data ?: return)
            browser.handleJsMessage(jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }
}
