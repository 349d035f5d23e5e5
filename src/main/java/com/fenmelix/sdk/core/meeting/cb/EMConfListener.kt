/*
 * Defines callbacks for conference events. Invitations, acceptances, refusals and hang-ups each
 * get the conference ID plus nullable conference, host and member details, and command messages
 * arrive as plain strings.
 */
package com.fenmelix.sdk.core.meeting.cb

import com.fenmelix.sdk.core.meeting.modal.Conference
import com.fenmelix.sdk.core.meeting.modal.UserInfo

interface EMConfListener {
    /**
     * 邀请入会
     */
    fun onConfInvite(confId: String, inviter: String?, type: Int? = 2, conference: Conference?,host: UserInfo?, members: List<UserInfo>?)

    /**
     * 同意入会
     */
    fun onConfAccepted(confId: String, conference: Conference?,host: UserInfo?, members: List<UserInfo>?)

    /**
     * 拒绝入会
     */
    fun onConfRefused(confId: String, conference: Conference?,host: UserInfo?, members: List<UserInfo>?)

    /**
     * 结束会议
     */
    fun onConfHangup(confId: String, conference: Conference?,host: UserInfo?, members: List<UserInfo>?)

    /**
     * 命令消息回调
     */
    fun onCmdMessageReceived(message: String)
}
