/*
 * Marks one conversation's messages read through setMessageAllRead in a Realm instance, then posts
 * a ConversationUpdateEvent carrying the count from getConversationCountAll. Finally it emits true
 * once and completes.
 */
package com.calnovan.hio.service

import com.calnovan.hio.data.local.RLMConversationHelper
import com.calnovan.hio.data.local.RLMMessageHelper
import com.calnovan.hio.data.local.RealmHelper
import com.calnovan.hio.event.ConversationUpdateEvent
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import org.greenrobot.eventbus.EventBus

internal class MessageAllReadSubscriber(
  private val conversationId: String
) : ObservableOnSubscribe<Boolean> {
  
  override fun subscribe(emitter: ObservableEmitter<Boolean>) {
    // use closes the Realm when the block ends, even when a helper throws.
    RealmHelper.instance.realm.use { realm ->
      RLMMessageHelper.instance.setMessageAllRead(realm, conversationId)
      // The count is read after the update, so it already includes this conversation's change.
      val unread = RLMConversationHelper.instance.getConversationCountAll(realm)
      EventBus.getDefault().post(ConversationUpdateEvent(
          2,
          unread,
          conversationId,
          0
      ))
      // If a helper throws, neither emitter call runs; Observable.create passes the exception to
      // onError.
      emitter.onNext(true)
      emitter.onComplete()
    }
  }
}
