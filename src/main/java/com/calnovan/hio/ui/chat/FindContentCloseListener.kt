/*
 * Ends the full-text search screen by finishing the activity on any click of the bound view.
 */
package com.calnovan.hio.ui.chat

import android.view.View

internal class FindContentCloseListener(private val activity: FindContentActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        //关闭查询全文界面
        activity.finish()
    }
}
