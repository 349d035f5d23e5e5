/*
 * Click handler that saves the chat settings avatar image through the presenter, labelled with the
 * user's name.
 */
package com.calnovan.hio.ui.chat

import android.view.View
import com.calnovan.hio.AppInfo
import com.calnovan.hio.R
import com.calnovan.hio.data.user.User
import com.calnovan.hio.widget.AvatarItem

internal class ChatSettingAvatarClickListener(
    private val activity: ChatSettingActivity,
    private val user: User
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // The chat type comes from AppInfo, not the activity; a null name is sent as an empty
        // string, and with no bitmap the elvis return skips the save entirely.
        activity.mPresenter.saveImage(
            activity.mId, AppInfo.chatType,
            user.name ?: "", activity.findViewById<AvatarItem>(R.id.mChatSettingAvatarView).bitmap ?: return
        )
    }
}
