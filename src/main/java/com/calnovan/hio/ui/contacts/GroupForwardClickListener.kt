/*
 * Handles taps on a group in ContactsGroupActivity. Outside forward mode (any chooseType other
 * than 4), a tap opens the group chat. In forward mode, a tap either confirms forwarding through a
 * dialog or sends content shared from another app straight to the group, using CacheHelper's
 * cached intent action and type.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.AppInfo
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.ActivityRegistry
import com.calnovan.hio.common.utils.MessageSender
import com.calnovan.hio.common.utils.ToastUtils
import com.calnovan.hio.forward.ForwardMsgListener
import com.calnovan.hio.data.chat.Group
import com.calnovan.hio.data.entity.ForwardingMsg
import com.calnovan.hio.data.local.CacheHelper
import com.calnovan.hio.ui.chat.ChatActivity
import com.calnovan.hio.widget.dialog.DialogCallPhoneFragment
import com.calnovan.park.base.utils.AccountHelper

class GroupForwardClickListener(private val activity: ContactsGroupActivity) : GroupContactsAdapter.OnGroupClickListener {
    override fun onItemClick(item: Group, position: Int) {
        if (activity.chooseType != 4) {
            activity.startActivity(ChatActivity.createGroupChatIntent(activity, item.groupId))
        } else {
            val groupId = item.groupId
            val chatId = AppInfo.getChatId()
            val iconUrl = item.avatarUrl
            val groupName = item.groupName
            val selectCode = activity.selectCode
            // The group id is compared with the signed-in user's id. On a match it shows a toast
            // and returns before anything is sent.
            if (groupId == AccountHelper.getUserId()) {
                ToastUtils.showToastRes(activity, R.string.contacts_can_not_forwarding_yourself)
                return
            }
            val action: String? = CacheHelper.intendAction
            val type: String? = CacheHelper.intendType
            // If either cached value is null or empty, there is no external share to send. The
            // selection is then wrapped in a ForwardingMsg and a confirmation dialog is shown, and
            // ForwardMsgListener receives the result along with selectCode.
            if (action.isNullOrEmpty() || type.isNullOrEmpty()) {
                val forwardingMsg = ForwardingMsg(groupId, chatId, iconUrl, groupName)
                DialogCallPhoneFragment.createInstance()
                    .setData(forwardingMsg)
                    .setOnDialogCallPhoneListener(ForwardMsgListener(forwardingMsg, selectCode))
                    .show(activity.supportFragmentManager, "")
            } else {
                // content shared from another app is sent to the group directly
                MessageSender.shareFromIntent(
                    activity,
                    groupId,
                    chatId,
                    action,
                    type
                )
                // After sending, finishAll closes the activities in the registry.
                ToastUtils.showToastRes(activity, R.string.contacts_send_success)
                ActivityRegistry.getInstance().finishAll()
            }
        }
    }

}
