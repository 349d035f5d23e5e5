/*
 * Operations a chat settings screen requests from its presenter, each keyed by the conversation
 * id; saveImage also takes a chat type, display name and the bitmap to store.
 */
package com.calnovan.hio.ui.chat

import android.graphics.Bitmap
import com.calnovan.park.base.ui.Presenter

/**
 * Presenter contract for chat settings, bound to ChatSettingView.
 */
interface ChatSettingContract : Presenter<ChatSettingView> {

    fun changeDisturb(mId: String)

    fun changeTop(mId: String)

    fun deleteRecord3(mId: String)

    fun loadChatSetting(mId: String)

    fun checkCanSendMessage(mId: String)

    fun saveImage(cid: String, type: Int, name: String, imageBitmap: Bitmap)
}
