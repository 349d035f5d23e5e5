/*
 * Forwards a click to the setting activity's presenter, asking whether the current chat may send
 * messages.
 */
package com.calnovan.hio.ui.chat

import android.view.View

internal class ChatSettingClickListener(private val activity: ChatSettingActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.mPresenter.checkCanSendMessage(activity.mId)
    }
}
