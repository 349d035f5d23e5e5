/*
 * Presenter for a chat screen that forwards user actions to two models and hands each asynchronous
 * result to a callback object built around this presenter. Most calls pass the handle the model
 * returns to addDisposable from the base presenter, while markAsRead and loadMessageList call
 * their model directly.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.dto.ReceiveParkInviteDTO
import com.calnovan.hio.data.msg.attachment.ModuleAttachment
import com.calnovan.hio.data.repository.ContactsModel
import com.calnovan.hio.data.repository.MessageModel
import com.calnovan.park.base.ui.BasePresenter

class ChatMessagePresenter : BasePresenter<ChatView3>(), ChatMessageContract {
    
    /**
     * Created on first use, so a presenter that never touches contacts or invites never builds
     * this model.
     */
    private val contactsModel: ContactsModel by lazy { ContactsModel() }
    private val messageModel: MessageModel by lazy { MessageModel() }
    
    fun markAsRead(conversationId: String) {
        messageModel.setMessageAsRead(conversationId)
    }
    
    /**
     * RefreshCallback receives the result of marking this one message read in the given
     * conversation.
     */
    internal fun readMessage(conversationId: String, msgId: String) {
        addDisposable(contactsModel.setMessageReaded(conversationId, msgId, RefreshCallback(this)))
    }
    
    fun acceptInvite(moduleAttachment: ModuleAttachment, msgId: String, conversationId: String) {
        addDisposable(contactsModel.receiveInvite(moduleAttachment, msgId, InviteFriendCallback(this, msgId)))
    }
    
    /**
     * The four ids are packed into one DTO for the request; msgId is not part of it and goes only
     * to InviteFriendCallback2.
     */
    fun sendParkInvite(msgId: String, invitedParkTendId: String, invitedParkId: String, selfCompanyTendId: String, typeFlag: String) {
        val obj = ReceiveParkInviteDTO(invitedParkTendId, invitedParkId, selfCompanyTendId, typeFlag)
        addDisposable(contactsModel.sendParkInvited(obj, InviteFriendCallback2(this, msgId)))
    }
    
    /**
     * url is not sent to the model; it travels only to TenantInfoCallback, which receives the
     * company check result.
     */
    fun checkCompanyEffective(tendId: String, url: String) {
        addDisposable(messageModel.getCompanyEffective(tendId, TenantInfoCallback(this, url)))
    }
    
    fun deleteMessage(msgId: String) {
        addDisposable(messageModel.deleteMsgById(msgId, ChatPresenterCallback2(this)))
    }
    
    /**
     * All paging values pass through unchanged, but the model takes the callback before msgId and
     * reverse, so the argument order differs from this signature.
     */
    override fun loadMessageList(conversationId: String, time: Long, limit: Int, msgId: String?, reverse: Boolean) {
        messageModel.getMessageList(conversationId, time, limit, ChatLoadCallback(this), msgId, reverse)
    }
}
