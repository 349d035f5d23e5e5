/*
 * Bridges one JavaScript message to the activity by parsing its text as a JSON command and passing
 * it to handleCommand.
 */
package com.calnovan.park.xinzhou.ui

import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction
import org.json.JSONException
import org.json.JSONObject

internal class BrowserJsHandler(private val activity: BrowserActivity) : BridgeHandler {

    override fun handler(data: String?, function: CallBackFunction?) {
        try {
            // Set before parsing, so the catch below must clear it again when the text is not
            // valid JSON.
            activity.jsCallback = function
            val cmd = JSONObject(data ?: "")
            activity.handleCommand(cmd)
        } catch (e: JSONException) {
            e.printStackTrace()
            activity.jsCallback = null
        }

    }
}
