/*
 * On click, routes through ARouter to the main path and starts it as a fresh task, so the
 * activities already in that task are cleared from the stack.
 */
package com.calnovan.park.xinzhou.download

import android.content.Intent
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

internal class DetailHomeClickListener internal constructor(private val activity: DownloadFileDetailActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val main = "/park/main"

        val postcard = ARouter.getInstance().build(main)

        // CLEAR_TASK acts only together with NEW_TASK. This sets both.
        postcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        postcard.navigation(activity)
    }
}
