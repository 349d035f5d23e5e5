/*
 * Observable source that, when subscribed, fetches a conversation's users through
 * ConferenceHelper.getUserInfoListById and emits that single list before completing.
 */
package com.calnovan.hio.ui.audio.conference

import com.valrezo.ui.utils.UserInfomation
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class UserListByIdSource(val conversationId: String) : ObservableOnSubscribe<List<UserInfomation>> {
    override fun subscribe(emitter: ObservableEmitter<List<UserInfomation>>) {
        emitter.onNext(ConferenceHelper.getUserInfoListById(conversationId))
        emitter.onComplete()
    }
}
