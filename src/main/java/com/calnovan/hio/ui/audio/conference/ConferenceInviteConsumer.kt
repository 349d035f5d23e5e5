/*
 * RxJava consumer that, once a list of users arrives, starts a conference invite through the
 * ConferenceManager singleton and adds the local user taken from ConferenceHelper.myUserInfo.
 */
package com.calnovan.hio.ui.audio.conference

import android.content.Context
import com.valrezo.ui.utils.ConferenceManager
import com.valrezo.ui.utils.UserInfomation
import io.reactivex.functions.Consumer

internal class ConferenceInviteConsumer(val context: Context,
                                val conversationId: String,
                                val count: Int,
                                val mode: Int,
                                val name: String?) : Consumer<List<UserInfomation>> {

    /**
     * The received list may be null and is passed on as is, together with the constructor's
     * conversation, count, mode and name.
     */
    override fun accept(existingUserInfos: List<UserInfomation>?) {
        ConferenceManager.getInstance().userInviteConference(
            context,
            conversationId,
            count,
            mode,
            name,
            ConferenceHelper.myUserInfo,
            existingUserInfos)
    }

}
