/*
 * Behaves exactly like ConferenceInviteConsumer: each list it receives starts a conference invite
 * through ConferenceManager, with ConferenceHelper.myUserInfo added as the local user.
 */
package com.calnovan.hio.ui.audio.conference

import android.content.Context
import com.valrezo.ui.utils.ConferenceManager
import com.valrezo.ui.utils.UserInfomation
import io.reactivex.functions.Consumer

internal class ConferenceInviteConsumerAlt(val context: Context,
                                val conversationId: String,
                                val count: Int,
                                val mode: Int,
                                val name: String?) : Consumer<List<UserInfomation>> {

    /**
     * The list may be null and is forwarded unchanged, along with the conversation id, count, mode
     * and name given at construction.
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
