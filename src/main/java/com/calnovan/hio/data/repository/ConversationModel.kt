package com.calnovan.hio.data.repository

import com.calnovan.hio.data.chat.Conversation
import com.calnovan.hio.data.local.RLMConversationHelper
import com.calnovan.hio.data.local.RLMMessageHelper
import com.calnovan.hio.data.local.RealmHelper
import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.im.ConversationDeleter
import com.calnovan.hio.net.rx.CallableTask
import com.calnovan.hio.net.rx.SchedulerUtils
import io.reactivex.disposables.Disposable

/**
 * The conversation list of the home screen, read from and changed in the local store on the io
 * scheduler.
 */
class ConversationModel {

    fun getConversations(callBack: ResultCallback<List<Conversation>>): Disposable {
        return SchedulerUtils.executeOnIo(CallableTask<List<Conversation>> {
            RLMConversationHelper.getInstance().getConversationList()
        }, callBack)
    }

    /** Removes the conversation with its messages. */
    fun deleteConversation(cid: String, callBack: ResultCallback<Boolean>): Disposable {
        return SchedulerUtils.executeOnIo(ConversationDeleter(cid), callBack)
    }

    /** Marks every message of the conversation read and sets its unread count to 0. */
    fun clearUnreadCount(cid: String, callBack: ResultCallback<Boolean>): Disposable {
        return SchedulerUtils.executeOnIo(CallableTask {
            RealmHelper.getInstance().realm.use {
                RLMMessageHelper.getInstance().setMessageAllRead(it, cid)
            }
            true
        }, callBack)
    }

    /** Puts the conversation on top (top true) or takes it off; returns whether it is on top. */
    fun setConversationTop(cid: String, top: Boolean, callBack: ResultCallback<Boolean>): Disposable {
        return SchedulerUtils.executeOnIo(CallableTask {
            val helper = RLMConversationHelper.getInstance()
            val isTop = RealmHelper.getInstance().realm.use { helper.getTop(it, cid) }
            if (isTop != top) helper.changeTop(cid, 0) else isTop
        }, callBack)
    }
}
