/*
 * Repository for chat screens that combines local Realm storage, the chat SDK and authenticated
 * REST calls, and reports every result through a ResultCallback or the EventBus. Local work is
 * either handed to SchedulerUtils.executeOnIo with the callback or built as an Observable that
 * moves to the main thread before calling onSuccess or onError. getUserSimple fetches a user from
 * the server, writes it into Realm, then also reads the stored copy back. setMessageAsRead and
 * withdrawMessage change stored messages and post events so that other screens can refresh. The
 * remaining API methods pass the service observable through apiTokenBaseObservable and
 * subscribeObservable.
 */
package com.calnovan.hio.data.repository

import io.reactivex.schedulers.Schedulers

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function

import com.calnovan.hio.SchedulerProvider
import com.calnovan.hio.api.UserApi
import com.calnovan.hio.api.WorkApi
import com.calnovan.hio.net.rx.SchedulerUtils
import com.calnovan.hio.data.chat.ChatCloudFileSendResults
import com.calnovan.hio.data.chat.ChatCompanyEffectiveResults
import com.calnovan.hio.data.chat.ChatVideoFlowResults
import com.calnovan.hio.data.dto.TenantDTO
import com.calnovan.hio.data.entity.CurrentTenantData
import com.calnovan.hio.data.local.RLMConversationHelper
import com.calnovan.hio.data.local.RLMMessageHelper
import com.calnovan.hio.data.local.RLMTempUserHelper
import com.calnovan.hio.data.local.RLMUserHelper
import com.calnovan.hio.data.local.RealmHelper
import com.calnovan.hio.data.msg.attachment.FileAttachment
import com.calnovan.hio.data.msg.attachment.ImageAttachment
import com.calnovan.hio.data.msg.constant.MsgTypeEnum
import com.calnovan.hio.data.msg.model.IMMessage
import com.calnovan.hio.data.net.ApiClient
import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.data.user.ChatCloudFileSendDTO
import com.calnovan.hio.data.user.ChatVideoFlowDTO
import com.calnovan.hio.data.user.User
import com.calnovan.hio.data.user.UserSimpleDTO
import com.calnovan.hio.data.user.UserSimpleData
import com.calnovan.hio.event.ConversationUpdateEvent
import com.calnovan.hio.event.MessageListEvent
import com.calnovan.park.base.utils.AccountHelper

import com.fenmelix.sdk.EMClient
import com.fenmelix.sdk.core.bean.messgae.EMMessage

import io.reactivex.android.schedulers.AndroidSchedulers

import java.io.File
import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

class MessageModel {

    /**
     * Returns a page of messages for conversation cid read through RLMMessageHelper, with
     * serverTime, pageSize, moduleType and isDesc passed straight to that helper; the Disposable
     * lets the caller cancel before the callback fires.
     */
    fun getMessageList(cid: String, serverTime: Long, pageSize: Int,
                       callBack: ResultCallback<List<IMMessage>>, moduleType: String? = null,
                       isDesc: Boolean = true): Disposable {
        return SchedulerUtils.executeOnIo({
            RLMMessageHelper.getInstance().getMessageList(cid, serverTime, pageSize, moduleType,
                isDesc)
        }, callBack)
    }

    /**
     * The helper's own return value is ignored, so the callback receives true whenever
     * deleteMessageById returns without throwing.
     */
    fun deleteMsgById(msgId: String, callBack: ResultCallback<Boolean>): Disposable {
        return SchedulerUtils.executeOnIo({
            RLMMessageHelper.getInstance().deleteMessageById(msgId)
            true
        }, callBack)
    }

    /**
     * The callback can fire twice: first with the user read back after the network write, then
     * with the stored user read again from Realm.
     */
    fun getUserSimple(cid: String, callBack: ResultCallback<User>): Disposable {
        var dto = UserSimpleDTO(cid)
        // The Realm write runs on the single scheduler, so concurrent getUserSimple calls never
        // write users in parallel. The map then reads the relation back, so its value reflects the
        // row just inserted.
        val loadFromNet = ApiClient.instance.create(UserApi::class.java).getUserList(dto)
            .observeOn(Schedulers.single())
            .doOnNext { t ->
                if (t.data != null) {
                    // The insert runs inside executeTransaction, and use closes the Realm instance
                    // even if the insert throws. When data is null nothing is written, but map
                    // still reads whatever is already stored for cid.
                    val userDto: UserSimpleData = t.data!!
                    RealmHelper.getInstance().realm.use { realm ->
                        realm.executeTransaction {
                            RLMUserHelper.getInstance().insertUser(
                                realm, cid, userDto.name, userDto.nameFull,
                                userDto.nameSimple, userDto.email, userDto.gender, userDto.avatarUrl,
                                userDto.mobile, userDto.aliasName, userDto.aliasNameFull,
                                userDto.aliasNameSimple)
                        }
                    }
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                RLMUserHelper.getInstance().getUserRelation(cid)
            }
        // A network or token error is turned into an empty stream, so the callback still gets the
        // database value. publish shares one subscription to the request, and concat subscribes to
        // the database read only after the shared network branch completes or is emptied. The
        // trailing concatWith on that shared stream therefore adds no extra item.
        return SchedulerUtils.apiTokenBaseObservable(loadFromNet)
            .onErrorResumeNext(Function { return@Function Observable.empty<User>() })
            .subscribeOn(SchedulerProvider.instance.ioScheduler)
            .publish { loadFromNetData ->
                Observable.concat(
                    loadFromNetData,
                    Observable.create <User> { emitter ->
                        val dbData = RLMUserHelper.getInstance().getUserRelation(cid)
                        // The disposed check skips emission when the caller cancelled before the
                        // read finished, so no callback runs.
                        if (!emitter.isDisposed) {
                            emitter.onNext(dbData)
                            emitter.onComplete()
                        }
                    }.subscribeOn(AndroidSchedulers.mainThread()).concatWith(loadFromNetData)
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ userData ->
                callBack.onSuccess(userData)
            }, { e ->
                callBack.onError(e)
            })

    }

    /**
     * Reads only from Realm, on the io scheduler, and delivers one user or the read's error on the
     * main thread.
     */
    fun getUserLocal(cid: String, callBack: ResultCallback<User>): Disposable {
        return Observable.create <User> { emitter ->
            val dbData = RLMUserHelper.getInstance().getUserRelation(cid)
            if (!emitter.isDisposed) {
                emitter.onNext(dbData)
                emitter.onComplete()
            }
        }.subscribeOn(SchedulerProvider.instance.ioScheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ userData ->
                callBack.onSuccess(userData)
            }, { e ->
                callBack.onError(e)
            })
    }

    /**
     * Returns nothing, so the caller cannot cancel or observe failure. Once subscribed, the work
     * runs on the computation scheduler.
     */
    fun setMessageAsRead(conversationId: String) {
        Observable.create<Boolean> { emitter ->
            RealmHelper.getInstance().realm.use {
                RLMMessageHelper.getInstance().setMessageAllRead(it, conversationId)
                // The count is taken after setMessageAllRead on the same Realm instance, so the
                // posted total already excludes this conversation's messages. Type 2 and trailing
                // 0 are passed as the event expects.
                val conversationCount = RLMConversationHelper.getInstance().getConversationCountAll(it)
                //发布未读消息数广播
                EventBus.getDefault().post(ConversationUpdateEvent(
                    2, conversationCount,
                    conversationId, 0))
                emitter.onNext(true)
                emitter.onComplete()
            }
        }.subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    /**
     * Allows forwarding only if the attachment's local file exists, for images, or for files whose
     * moduleType is not "3006". For example, a FILE message with moduleType "3006" and no local
     * copy still returns true. Other types always pass.
     */
    fun forwardMessage(message: IMMessage, callBack: ResultCallback<Boolean>): Disposable {
        return SchedulerUtils.executeOnIo({
            var canForward = true
            val msgType = message.msgType
            val attachment = message.attachment
            when (msgType) {
                MsgTypeEnum.IMAGE -> if (attachment is ImageAttachment) {
                    if (!File(attachment.localUrl).exists()) {
                        canForward = false
                    }
                }
                MsgTypeEnum.FILE -> if (attachment is FileAttachment && message.moduleType != "3006") {
                    if (!File(attachment.localUrl).exists()) {
                        canForward = false
                    }
                }
                else -> {
                }
            }
            // Before a forward, the temporary user list is reset with only the current user's id
            // through updateUserListChecked.
            if (canForward) {
                val list = ArrayList<String>()
                list.add(AccountHelper.getUserId())
                RLMTempUserHelper.getInstance().updateUserListChecked(list)
            }
            canForward
        }, callBack)
    }

    fun withdrawMessage(imMessage: IMMessage, callBack: ResultCallback<Boolean>): Disposable {

        // The SDK recall runs on the io scheduler before any local change, so if recallMessage
        // throws, the stored message is left untouched and the callback gets the error.
        return Observable.create<EMMessage> { emitter ->

            val message = imMessage.convertToEMMessage()
            //调用sdk的撤回方法
            EMClient.chatManager().recallMessage(message)
            emitter.onNext(message)
            emitter.onComplete()
        }.subscribeOn(SchedulerProvider.instance.ioScheduler)
            .observeOn(Schedulers.computation())
            .map { oriMsg ->
                val withdrawMessage = RLMMessageHelper.getInstance().withdrawMessage(oriMsg.msgId)
                if (withdrawMessage != null) {
                    val newTipsData = ArrayList<IMMessage>()
                    newTipsData.add(withdrawMessage)
                    EventBus.getDefault().post(MessageListEvent(
                        9, newTipsData, oriMsg.msgId))
                }
                // True is emitted even when no local message was replaced; only an exception
                // reaches onError.
                true
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ t ->
                callBack.onSuccess(t)
            }, { t ->
                callBack.onError(t)

            })
    }

    /**
     * 获取当前用户是否超流量
     */
    fun getCurrentUserCompanyEffective(
        params: ChatVideoFlowDTO, callBack: ResultCallback<ChatCompanyEffectiveResults>): Disposable {
        // Sends the flow query through the authenticated wrapper; its result or failure reaches
        // the callback through subscribeObservable.
        return SchedulerUtils.subscribeObservable(
            SchedulerUtils.apiTokenBaseObservable(
                ApiClient.instance.create(UserApi::class.java).getExceedChatFlow(params)), callBack)
    }

    /**
     * 获取当前用户发送企业文件权限
     */
    fun getCompanyEffective(
        tendId: String,
        callBack: ResultCallback<ApiResponse<CurrentTenantData>>): Disposable {
        // tendId is wrapped in a TenantDTO, and the full ApiResponse is passed to the callback
        // rather than only its data.
        return SchedulerUtils.subscribeObservable(
            SchedulerUtils.apiTokenBaseObservable(
                ApiClient.instance.create(WorkApi::class.java).getCurrentTenant(TenantDTO(tendId))),
            callBack)
    }

    /**
     * 获取企业列表
     */
    fun getVideoFlowList(
        params: ChatVideoFlowDTO,
        callBack: ResultCallback<ChatVideoFlowResults>): Disposable {
        // Posts the same ChatVideoFlowDTO type used by getCurrentUserCompanyEffective, but to
        // getVideoTendList.
        return SchedulerUtils.subscribeObservable(
            SchedulerUtils.apiTokenBaseObservable(
                ApiClient.instance.create(UserApi::class.java).getVideoTendList(params)), callBack)
    }

    /**
     * 上传发送企业聊天文件
     */
    fun getCompanyPerMisSionSendFile(
        params: ChatCloudFileSendDTO,
        callBack: ResultCallback<ApiResponse<ChatCloudFileSendResults>>): Disposable {
        // Only the endpoint differs from getPersonPerMisSionSendFile: sendCompanyChatFile instead
        // of sendPersonalChatFile.
        return SchedulerUtils.subscribeObservable(
            SchedulerUtils.apiTokenBaseObservable(
                ApiClient.instance.create(UserApi::class.java).sendCompanyChatFile(params)), callBack)
    }

    /**
     * 上传发送个人聊天文件
     */
    fun getPersonPerMisSionSendFile(
        params: ChatCloudFileSendDTO,
        callBack: ResultCallback<ApiResponse<ChatCloudFileSendResults>>): Disposable {
        return SchedulerUtils.subscribeObservable(
            SchedulerUtils.apiTokenBaseObservable(
                ApiClient.instance.create(UserApi::class.java).sendPersonalChatFile(params)), callBack)
    }

    //保存至云盘
    fun saveToCloud(message: IMMessage, callBack: ResultCallback<Boolean>): Disposable {
        // Uses the same FILE rule as forwardMessage but checks no images and does not touch the
        // temporary user list; any non-FILE message returns true.
        return SchedulerUtils.executeOnIo(
            {
                var canForward = true
                val msgType = message.msgType
                val attachment = message.attachment
                when (msgType) {
                    // moduleType "3006" files pass without a local copy; other FILE messages need
                    // their localUrl to exist.
                    MsgTypeEnum.FILE -> if (attachment is FileAttachment && message.moduleType != "3006") {
                        if (!File(attachment.localUrl).exists()) {
                            canForward = false
                        }
                    }
                    else -> {
                    }
                }
                canForward
            }, callBack)
    }

}
