/*
 * Singleton consumer that passes each emitted user list, possibly null, to ConferenceManager's
 * userInviteInConference.
 */
package com.calnovan.hio.ui.audio.conference

import com.valrezo.ui.utils.ConferenceManager
import com.valrezo.ui.utils.UserInfomation
import io.reactivex.functions.Consumer

internal object InviteUsersConsumer : Consumer<List<UserInfomation>> {
    override fun accept(userInfos: List<UserInfomation>?) {
        ConferenceManager.getInstance().userInviteInConference(userInfos)
    }
}
