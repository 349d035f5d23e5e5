/*
 * Presenter that turns chat actions into MessageModel requests: forwarding, withdrawing, deleting
 * and saving messages, sending cloud files, and loading users, video flows and message history.
 * Each request method builds any DTO it needs and passes the model a callback that holds this
 * presenter. It then hands the returned handle to addDisposable, and the callbacks report back
 * through the presenter. The model is created on first use and shared by all methods.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.msg.model.IMMessage
import com.calnovan.hio.data.repository.MessageModel
import com.calnovan.hio.data.user.ChatCloudFileSendDTO
import com.calnovan.hio.data.user.ChatVideoFlowDTO
import com.calnovan.park.base.ui.BasePresenter

class ForwardPresenter : BasePresenter<ChatView2>(), ChatPresenter {

    /**
     * Built on first access through the MessageModelProvider initializer, then reused by every
     * request.
     */
    private val model: MessageModel by lazy(MessageModelProvider)

//消息转发

    fun forwardMessage(imMessage: IMMessage) {
        addDisposable(model.forwardMessage(imMessage, ForwardFileCallback(this)))
    }

    /**
     * position, fileName, createDate, remoteUrl and conversationId go to the callback; only
     * fileId, conversationId and tendId go into the request DTO.
     */
    fun sendCompanyCloudFile(position: Int, fileName: String, createDate: Long, remoteUrl: String, fileId: String, conversationId: String, tendId: String) {
        val dto = ChatCloudFileSendDTO(fileId, conversationId, tendId)
        addDisposable(model.getCompanyPerMisSionSendFile(dto, CloudFileSendCallback(this, position, fileName,
                createDate, remoteUrl, conversationId)))
    }

    /**
     * Builds the same DTO as sendCompanyCloudFile, but sends it through the personal permission
     * call with a CloudFileSendListener.
     */
    fun sendPersonCloudFile(position: Int, fileName: String, createDate: Long, remoteUrl: String, fileId: String, conversationId: String, tendId: String) {
        val dto = ChatCloudFileSendDTO(fileId, conversationId, tendId)
        addDisposable(model.getPersonPerMisSionSendFile(dto, CloudFileSendListener(this, position, fileName,
                createDate, remoteUrl, conversationId)))
    }

    //保存文件到云盘
    fun saveToCloud(imMessage: IMMessage) {
        // Unlike forwardMessage, the callback here also receives imMessage.
        addDisposable(model
                .saveToCloud(imMessage, ForwardFileCallback2(this, imMessage)))
    }

    fun loadCompanyEffective(imid: String) {
        val dto = ChatVideoFlowDTO(imid)
        addDisposable(model.getCurrentUserCompanyEffective(dto, CompanyEffectiveCallback(this)))
    }

    fun loadUserLocal(cId: String) {
        addDisposable(model.getUserLocal(cId, CurrentUserCallback(this)))
    }

    //获取视频流
    fun loadVideoFlowList(imid: String) {
        val dto = ChatVideoFlowDTO(imid)
        addDisposable(model.getVideoFlowList(dto, VideoFlowCallback(this)))
    }

    fun markConversationRead(conversationId: String) {
        // Unlike the other methods, nothing from this call is passed to addDisposable.
        model.setMessageAsRead(conversationId)
    }

    //撤回消息
    fun withdrawMessage(imMessage: IMMessage) {
        addDisposable(model.withdrawMessage(imMessage, ChatOperationCallback(this)))
    }

    //删除用户的消息
    fun deleteMessageById(msgId: String) {
        addDisposable(model.deleteMsgById(msgId, ForwardResultCallback(this)))
    }

    //获取用户信息
    fun loadUserSimple(cId: String) {
        addDisposable(model.getUserSimple(cId, UserInfoCallback(this)))
    }

    //获取历史消息
    fun loadMessageList(cId: String, companyId: Int, mId: String, startDate: Long, pageSize: Int) {
        addDisposable(model.getMessageList(cId, startDate, pageSize, MessageListCallback(this)))
    }

}
