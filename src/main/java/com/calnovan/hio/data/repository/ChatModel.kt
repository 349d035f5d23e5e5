/*
 * Runs chat operations and reports their results to a ResultCallback. One method asks the server
 * whether a conversation may send messages and caches the returned flag in ChatMessageSender. The
 * other methods read or change local Realm data through the helper singletons, and each one is
 * wrapped in SchedulerUtils.executeOnIo. The two delete methods also post an EventBus event after
 * the local change succeeds. Every method returns a Disposable, which may be null for executeOnIo,
 * so the caller can dispose the work.
 */
package com.calnovan.hio.data.repository

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import com.calnovan.hio.SchedulerProvider
import com.calnovan.hio.api.UserApi
import com.calnovan.hio.net.rx.CallableTask
import com.calnovan.hio.net.rx.SchedulerUtils
import com.calnovan.hio.data.chat.ChatSetting
import com.calnovan.hio.data.chat.MediaItem
import com.calnovan.hio.data.chat.MsgRecord
import com.calnovan.hio.data.local.RLMConversationHelper
import com.calnovan.hio.data.local.RLMMessageHelper
import com.calnovan.hio.data.local.RLMUserHelper
import com.calnovan.hio.data.local.RealmHelper
import com.calnovan.hio.data.net.ApiClient
import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.data.user.CheckSendDTO
import com.calnovan.hio.event.GroupEvent
import com.calnovan.hio.event.MessageListEvent
import com.calnovan.hio.im.ChatMessageSender
import com.calnovan.hio.widget.pickdate.PickDateData
import com.calnovan.hio.widget.pickdate.PickDateUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.EventBus

class ChatModel {

    /**
     * Subscribes on the io scheduler and calls the callback on the Android main thread. A
     * successful response gives the send state, and any error goes to callBack.onError.
     */
    fun checkIsCanSendMessage(cid: String, callBack: ResultCallback<Int>): Disposable {
        val checkSendDTO = CheckSendDTO(cid)
        return SchedulerUtils.apiTokenBaseObservable(ApiClient.instance.create(UserApi::class.java).checkIsSendMessage(checkSendDTO))
                .subscribeOn(SchedulerProvider.instance.ioScheduler)
                .map(Function { apiResponse ->
                    var state = apiResponse.data?.isSendFlag ?: 0
                    // The state is cached per cid before the callback runs. When data or
                    // isSendFlag is null, 0 is stored and reported.
                    ChatMessageSender.putChatSendState(cid, state)
                    return@Function state
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        Consumer { state -> callBack.onSuccess(state) },
                        Consumer { e -> callBack.onError(e) }
                )
    }

    /**
     * 获取聊天记录
     */
    fun getChatRecordByKeyword(cid: String, keyword: String, callBack: ResultCallback<List<MsgRecord>>): Disposable? {
        // Searches the locally stored messages of conversation cid for keyword. executeOnIo routes
        // the list or a failure to callBack.
        return SchedulerUtils.executeOnIo(CallableTask<List<MsgRecord>> { RLMMessageHelper.getInstance().getMessageRecordByCid(cid, keyword) }, callBack)
    }

    /**
     * 删除聊天记录
     */
    fun deleteRecord(cid: String, callBack: ResultCallback<Boolean?>? = null): Disposable? {
        // GroupEvent(cid, 10) is posted only after clearMessageByConversationId returns. If the
        // clear throws, no event is sent and true is never reported.
        return SchedulerUtils.executeOnIo(CallableTask {
            RLMMessageHelper.getInstance().clearMessageByConversationId(cid)
            EventBus.getDefault().post(GroupEvent(cid, 10))
            true
        }, callBack)
    }

    /**
     * 获取会话时间分区
     */
    fun getChatPickDate(cid: String, callBack: ResultCallback<List<PickDateData>>): Disposable? {
        return SchedulerUtils.executeOnIo(CallableTask {
            // Collects the server timestamps of cid's messages. PickDateUtils groups them into the
            // PickDateData list passed to the callback.
            val serverTime: MutableList<Long> = RLMMessageHelper.getInstance().getMessageServerTime(cid)
            PickDateUtils.getPickDate(serverTime)
        }, callBack)
    }
    /**
     * 根据messageId 删除数据
     */
    fun deleteMessageByMsgId(msgId: String, callBack: ResultCallback<Boolean?>? = null): Disposable? {
        return SchedulerUtils.executeOnIo(CallableTask {
            RLMMessageHelper.getInstance().deleteMessageById(msgId)
            // This runs only after deleteMessageById returns without throwing. The event carries
            // code 11, an empty list and the deleted msgId.
            EventBus.getDefault().post(MessageListEvent(11, mutableListOf(), msgId))
            true
        }, callBack)
    }


    fun changeDisturb(cid: String, callBack: ResultCallback<Boolean?>? = null): Disposable? {
        return SchedulerUtils.executeOnIo(CallableTask {
            // The callback receives whatever RealmHelper.changeDisturb returns for cid.
            RealmHelper.getInstance().changeDisturb(cid)
        }, callBack)
    }

    fun changeTop(cid: String, chatType: Int, callBack: ResultCallback<Boolean?>? = null): Disposable? {
        return SchedulerUtils.executeOnIo(CallableTask {
            // Same as changeDisturb, but chatType is also passed to
            // RLMConversationHelper.changeTop.
            RLMConversationHelper.getInstance().changeTop(cid, chatType)
        }, callBack)
    }


    /**
     * 获取聊天设置其他
     */
    fun getChatSetting(mId: String, callBack: ResultCallback<ChatSetting>): Disposable? {
        return SchedulerUtils.executeOnIo(CallableTask {
            // All four lookups share one Realm instance. use closes it when the block ends, even
            // if a lookup throws.
            RealmHelper.getInstance().realm.use { realm ->
                val user = RLMUserHelper.getInstance().getUserByIM(realm, mId)
                val attention = RealmHelper.getInstance().getAttention(realm, mId)
                val disturb = RealmHelper.getInstance().getDisturb(realm, mId)
                val top = RLMConversationHelper.getInstance().getTop(realm, mId)
                // ChatSetting takes top before disturb, which is not the order the values are
                // looked up.
                ChatSetting(user, attention, top, disturb)
            }
        }, callBack)
    }

    /**
     * 获取本地图片和视频资源
     */
    fun getMediaList(cid: String, callBack: ResultCallback<List<MediaItem>>): Disposable? {
        // Loads the image and video items of conversation cid from local message data.
        return SchedulerUtils.executeOnIo(CallableTask { RLMMessageHelper.getInstance().getMediaList(cid) }, callBack)
    }
}
