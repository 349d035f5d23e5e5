/*
 * Handles session callbacks from the conference manager: meeting start and end become local chat
 * messages, meeting state changes are posted on EventBus, and requests for files or invitees open
 * the matching activities. The constructor's context is used only to start the invite picker; the
 * two file pickers use the context passed with each call.
 */
package com.calnovan.hio.ui.audio.conference

import android.content.Context
import com.valrezo.ui.utils.ConferenceManager
import com.valrezo.ui.utils.UserInfomation
import com.calnovan.hio.AppInfo
import com.calnovan.hio.common.utils.LogUtils
import com.calnovan.hio.data.msg.LocalMessageBuilder
import com.calnovan.hio.ui.audio.AudioGroupFileActivity
import com.calnovan.hio.ui.audio.AudioGroupMemberActivity
import com.calnovan.hio.ui.audio.model.MeetingInfo
import com.calnovan.hio.ui.disk.CloudAuDioTurnStorageActivity
import org.greenrobot.eventbus.EventBus

class ConferenceSessionListener internal constructor(internal val context: Context) : ConferenceManager.IConferenceSessionListener {

    override fun conferenceSessionCallBack(type: Int, sessionID: String, chatType: Int, createrId: String, mode: Int) {
        LogUtils.logger.log("${type}_${sessionID}_${chatType}_${createrId}")
        // A chatType of 1 selects the group chat id; any other value, 0 included, selects the
        // single chat id.
        val id = if (chatType == 1) {
            AppInfo.ChatIdFactory.groupChatId
        } else {
            AppInfo.ChatIdFactory.singleChatId
        }
        // 1 and 2 store a local begin/end message, 4 and 3 post the meeting state
        when (type) {
            1, 2 -> {
                // Both branches reduce to type == 1, so mode does not change the result; type 2
                // always gets the end text.
                val isStartMeeting = if (mode == 2) {
                    type == 1
                } else type == 1
                val message = if (isStartMeeting) "发起了会议" else "会议结束"
                // Begin and end messages are stamped with the time the callback runs, then handed
                // to ConferenceHelper.sendEmMessage.
                val emMessage =
                        if (type == 1)
                            LocalMessageBuilder.createMeetingBeginMessage(sessionID, id, createrId, message, System.currentTimeMillis())
                        else
                            LocalMessageBuilder.createMeetingEndMessage(sessionID, id, createrId, message, System.currentTimeMillis())
                ConferenceHelper.sendEmMessage(emMessage)
            }
            // Type 4 posts MeetingInfo with the flag false and type 3 with true; any other type
            // does nothing beyond the log line.
            4 -> {
                EventBus.getDefault().post(MeetingInfo(sessionID, id, false))
            }
            3 -> {
                EventBus.getDefault().post(MeetingInfo(sessionID, id, true))
            }
        }
    }

    /**
     * The message argument is not read; the cloud storage picker opens with only the context.
     */
    override fun getFileFromCloud(context: Context, message: String) {
        context.startActivity(CloudAuDioTurnStorageActivity.createIntent(context))
    }

    override fun getFileFromIMBox(context: Context, conversationId: String) {
        context.startActivity(AudioGroupFileActivity.createIntent(context, conversationId))
    }

    override fun getInviteUser(conversationId: String, userInfoList: List<UserInfomation>, chatType: Int) {
        // Copies each user's id into a new ArrayList in list order; an empty list leaves no one
        // disabled.
        val userIdList = userInfoList.mapTo(ArrayList()) {
            it.userId
        }
        // chatType is passed on as the meeting type, while the chat type is fixed at 2 (group) and
        // type 2 makes the picker invite into the running meeting; participants are disabled.
        context.startActivity(AudioGroupMemberActivity.createIntent(
                context, 2,
                meetingType = chatType, type = 2, groupId = conversationId, disableIds = userIdList))
    }

}
