/*
 * Receives ShareSDK share results and reads owner.context each time a callback runs.
 */
package com.calnovan.park.share

import android.widget.Toast
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import java.util.HashMap

/**
 * Shows each outcome as a long toast on owner.context.
 */
class ShareCallback(item: ShareLauncher) : PlatformActionListener {
    /**
     * The launcher is kept only so its context can be reached in the callbacks.
     */
    private val owner: ShareLauncher = item

    override fun onCancel(platform: Platform?, action: Int) {
        Toast.makeText(owner.context, "onCancel", Toast.LENGTH_LONG).show()
    }

    override fun onComplete(platform: Platform?, action: Int, data: HashMap<String, Any>?) {
        Toast.makeText(owner.context, "onComplete", Toast.LENGTH_LONG).show()
    }

    override fun onError(platform: Platform?, action: Int, t: Throwable) {
        // Kotlin string concatenation turns a null message into the text "p1:null".
        Toast.makeText(owner.context, "p1:" + t.message, Toast.LENGTH_LONG).show()
    }

}
