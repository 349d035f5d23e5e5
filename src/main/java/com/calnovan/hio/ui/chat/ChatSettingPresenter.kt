/*
 * Forwards chat-setting actions for one conversation, identified by mId, to a lazily built model
 * and registers each returned handle through addDisposable. Record deletion, setting loading and
 * the send check pass callback objects that hold this presenter, so their results come back
 * through it. saveImage does not use the model: it creates a shortcut and then hides loading.
 */
package com.calnovan.hio.ui.chat

import android.graphics.Bitmap
import com.calnovan.hio.AppInfo
import com.calnovan.hio.common.utils.ShortcutHelper
import com.calnovan.hio.data.repository.ChatModel
import com.calnovan.hio.data.repository.TempUserModel
import com.calnovan.park.base.ui.BasePresenter

class ChatSettingPresenter : BasePresenter<ChatSettingView>(), ChatSettingContract {

    internal val tempModel by lazy(TempUserModelHolder)
    private val model by lazy(ChatModelFactory6)

    override fun changeDisturb(mId: String) {
        addDisposable(model.changeDisturb(mId))
    }

    override fun changeTop(mId: String) {
        // Sends the single-chat type along with the target id.
        addDisposable(model.changeTop(mId, AppInfo.chatType))
    }

    override fun deleteRecord3(mId: String) {
        addDisposable(
            model.deleteRecord(
                mId,
                GroupMemberRefreshCallback(this)
            )
        )
    }

    override fun loadChatSetting(mId: String) {
        addDisposable(model.getChatSetting(mId, ChatSettingCallback2(this)))
    }

    override fun checkCanSendMessage(mId: String) {
        // The callback also keeps mId, so the result can be tied to this conversation.
        addDisposable(model.checkIsCanSendMessage(mId, AddTempUserCallback(this, mId)))
    }

    override fun saveImage(
        cid: String,
        type: Int,
        name: String,
        imageBitmap: Bitmap
    ) {
        ShortcutHelper.createShortcut(cid, type, name, imageBitmap)
        // This runs after createShortcut returns, and the safe call does nothing when no view is
        // attached.
        view?.hideLoading()
    }
}
