package com.calnovan.hio.ui.audio.conference

import com.valrezo.ui.utils.UserInfomation
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Users may be null; getUserInfos decides what that means, and its result is emitted once.
 */
internal class UserListSource(val users: List<UserInfomation>?) : ObservableOnSubscribe<List<UserInfomation>> {
    override fun subscribe(emitter: ObservableEmitter<List<UserInfomation>>) {
        emitter.onNext(ConferenceHelper.getUserInfos(users))
        emitter.onComplete()
    }
}
