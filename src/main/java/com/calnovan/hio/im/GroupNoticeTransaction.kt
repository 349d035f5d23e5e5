/*
 * Applies one group command to Realm inside a transaction. The branch chosen by the request's
 * commandType updates the group record and, for most commands, builds a local message describing
 * the change. Any such messages are inserted and the new total conversation count is read. Both
 * results go back to the caller through the shared Ref holders, which ProcessMessagesSubscriber
 * reads after the transaction ends. All work uses the Realm passed to the constructor, not the one
 * handed to execute.
 */
package com.calnovan.hio.im

import com.fenmelix.sdk.core.bean.messgae.EMMessage
import com.calnovan.hio.data.chat.Announcement
import com.calnovan.hio.data.local.RLMConversationHelper
import com.calnovan.hio.data.local.RLMGroupHelper
import com.calnovan.hio.data.local.RLMMessageHelper
import com.calnovan.hio.data.msg.LocalMessageBuilder
import com.calnovan.hio.data.msg.model.IMMessage
import com.calnovan.hio.event.GroupEvent
import io.realm.Realm
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus

internal class GroupNoticeTransaction(private val realm: Realm, private val request: ProcessMessagesSubscriber, private val resultHolder: Ref.ObjectRef<List<IMMessage>>, private val countHolder: Ref.IntRef) : Realm.Transaction {

    override fun execute(realm: Realm) {
        val msgs = mutableListOf<EMMessage>()
        // A command type that matches no branch leaves msgs empty, so nothing changes.
        when {
            request.commandType == "3005" -> {
                //群公告添加
                val announcement = Announcement(request.announcement)
                RLMGroupHelper.getInstance().updateAnnouncement(this.realm, request.groupId, announcement)
                msgs.add(
                    RLMMessageHelper.getInstance().getAnnouncementMessage(this.realm, request.groupId, request.announcement, request.timestamp))
            }
            request.commandType == "3004" -> {
                //群成员添加
                RLMGroupHelper.getInstance().addGroupMember(this.realm, request.groupId, request.memberId)
                msgs.add(RLMMessageHelper.getInstance().getMemberJoinedMessage(this.realm, request.groupId, request.memberId, request.timestamp))
            }
            request.commandType == "3003" -> {
                //群成员移除
                RLMGroupHelper.getInstance().deleteGroupMember(this.realm, request.groupId, request.memberId)
                msgs.add(RLMMessageHelper.getInstance().getMemberExitedMessage(this.realm, request.groupId, request.memberId, request.timestamp))
            }
            request.commandType == "3002" -> {
                //群名称修改
                msgs.add(LocalMessageBuilder
                    .createGroupNameChangedMessage(request.groupId, request.groupName ?: "", request.memberId, request.timestamp))
                RLMGroupHelper.getInstance().updateGroupName(this.realm, request.groupId, request.groupName ?: "")
                EventBus.getDefault().post(GroupEvent(request.groupId, 2, request.groupName))
            }
            // An owner change adds no message, so the holders keep their defaults.
            request.commandType == "3007" -> {
                //群拥有者修改
                RLMGroupHelper.getInstance().changeOwner(this.realm, request.groupId, request.memberId)
            }
        }

        // Skipping this leaves resultHolder empty, which tells the caller to post no events.
        if (!msgs.isEmpty()) {
            resultHolder.element = RLMMessageHelper.getInstance().insertMessage(this.realm, msgs)
            countHolder.element = RLMConversationHelper.getInstance().getConversationCountAll(this.realm)
        }
    }
}
