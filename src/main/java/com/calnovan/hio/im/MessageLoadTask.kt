package com.calnovan.hio.im

import com.calnovan.hio.data.local.RLMConversationHelper
import com.calnovan.hio.data.local.RLMMessageHelper
import com.calnovan.hio.data.local.RLMSettingHelper
import com.calnovan.hio.data.local.RealmHelper
import com.calnovan.hio.data.msg.model.IMMessage
import com.calnovan.hio.event.ConversationUpdateEvent
import com.calnovan.hio.event.MessageListEvent
import com.fenmelix.sdk.core.bean.messgae.EMMessage
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import org.greenrobot.eventbus.EventBus

/**
 * Stores received messages with their conversations, tells the lists to refresh and, when the
 * user allows it, shows a notification for the latest message from someone else.
 */
internal class MessageLoadTask(private val owner: ImSdkManager, private val messages: List<EMMessage>) :
    ObservableOnSubscribe<List<IMMessage>> {

    override fun subscribe(emitter: ObservableEmitter<List<IMMessage>>) {
        var result: List<IMMessage> = emptyList()
        var unreadCount = 0
        RealmHelper.instance.getRealm().use { realm ->
            realm.executeTransaction { result = RLMMessageHelper.instance.insertMessage(it, messages.toMutableList()) }
            unreadCount = RLMConversationHelper.getInstance().getConversationCountAll(realm)
            val prefs = RLMSettingHelper.getInstance().getNotifySetting()
            val latest = result.lastOrNull { it.fromId != owner.getCurrentUserId() }
            if (latest != null && prefs.isAllowNotify) {
                val conversations = result.map { it.conversationId }.distinct().size
                owner.showNotification(realm, latest, prefs, unreadCount, conversations)
            }
        }
        EventBus.getDefault().post(MessageListEvent(1, result))
        EventBus.getDefault().post(ConversationUpdateEvent(1, unreadCount))
        emitter.onNext(result)
        emitter.onComplete()
    }
}
