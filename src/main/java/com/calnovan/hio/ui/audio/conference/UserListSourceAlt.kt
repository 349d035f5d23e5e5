/*
 * Same as UserListSource: on subscription it looks up the given ids with
 * ConferenceHelper.getUserInfos, emits the list once and completes.
 */
package com.calnovan.hio.ui.audio.conference

import com.valrezo.ui.utils.UserInfomation
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class UserListSourceAlt(val users: List<String>) : ObservableOnSubscribe<List<UserInfomation>> {
    override fun subscribe(emitter: ObservableEmitter<List<UserInfomation>>) {
        emitter.onNext(ConferenceHelper.getUserInfos(users))
        emitter.onComplete()
    }
}
