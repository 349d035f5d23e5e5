/*
 * Other openStatus values also take no action, so a click on the bound view has no visible effect.
 */
package com.calnovan.hio.ui.chat

import android.view.View
import com.calnovan.hio.data.msg.model.IMMessage

/** 点击时只读取 openStatus，两种状态下都不做处理 */
internal class MsgOpenStatusClickListener constructor(private val message: IMMessage) : View.OnClickListener {
    override fun onClick(v: View) {
        if (message.openStatus == 1) {
        } else if (message.openStatus == 2) {
        }
    }
}
