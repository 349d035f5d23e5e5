package com.calnovan.hio.ui.audio.conference

import com.valrezo.ui.utils.UserInfomation
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Looks up the users of these ids through getUserInfos when subscribed, and emits them once.
 */
internal class UserListSource(val users: List<String>) : ObservableOnSubscribe<List<UserInfomation>> {
    override fun subscribe(emitter: ObservableEmitter<List<UserInfomation>>) {
        emitter.onNext(ConferenceHelper.getUserInfos(users))
        emitter.onComplete()
    }
}
