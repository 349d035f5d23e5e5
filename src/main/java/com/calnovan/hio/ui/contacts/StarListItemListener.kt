/*
 * Handles clicks and checks on starred contacts. In chooseType 4 a click forwards to that contact,
 * and clicking yourself only shows a toast. If a share intent is cached in CacheHelper, the share
 * is sent directly and every activity in the registry is finished; otherwise a dialog opens to
 * confirm forwarding with the screen's selectCode. In any other mode a click opens the contact's
 * business card, and a check reaches the presenter only when idType is 1.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.R
import com.calnovan.hio.ChatType
import com.calnovan.hio.common.utils.ActivityRegistry
import com.calnovan.hio.common.utils.MessageSender
import com.calnovan.hio.common.utils.ToastUtils
import com.calnovan.hio.data.entity.ContactsStarList
import com.calnovan.hio.data.entity.ForwardingMsg
import com.calnovan.hio.data.local.CacheHelper
import com.calnovan.hio.forward.ForwardMsgListener
import com.calnovan.hio.widget.dialog.DialogCallPhoneFragment
import com.calnovan.park.base.utils.AccountHelper

class StarListItemListener internal constructor(private val activity: StarListActivity) : StarListAdapter.StarListListener {
    override fun onItemClick(item: ContactsStarList) {
        when (activity.chooseType) {
            //转发
            4 -> {
                var fid = item.fid
                // The target type is always the single-chat value here.
                var targetType = ChatType.SINGLE.value
                var aliasName = item.aliasName
                var imgUrl = item.imgUrl
                var requestCode = activity.selectCode

                when {
                // 自己
                    fid == AccountHelper.getUserId() -> {
                        ToastUtils.showToastRes(activity, R.string.contacts_can_not_forwarding_yourself)
                        return
                    }
                    else -> {
                        // Both the cached action and the cached type must be non-empty for the
                        // click to count as a share; if either is null or empty, the forward
                        // dialog is used instead.
                        val intendAction = CacheHelper.intendAction
                        val intendType = CacheHelper.intendType
                        if (intendAction.isNullOrEmpty() || intendType.isNullOrEmpty()) {
                            val forwardingMsg = ForwardingMsg(fid, targetType, imgUrl, aliasName)
                            // The dialog carries the contact's id, chat type, avatar and alias,
                            // and its listener gets the same message plus the screen's selectCode.
                            DialogCallPhoneFragment
                                    .createInstance().setData(forwardingMsg)
                                    .setOnDialogCallPhoneListener(ForwardMsgListener(forwardingMsg, requestCode))
                                    .show(activity.supportFragmentManager, "")
                        } else {
                            //分享过来的意图
                            MessageSender.shareFromIntent(activity, fid, targetType, intendAction!!, intendType!!)
                            ToastUtils.showToastRes(activity, R.string.contacts_send_success)
                            // Finishing all registered activities closes the whole flow once the
                            // share has been sent.
                            ActivityRegistry.getInstance().finishAll()
                        }
                    }
                }
            }
            else -> activity.startActivity(BusinessCardActivity.createIntentByMid(activity, item.fid))
        }
    }

    override fun onItemCheck(item: ContactsStarList, z: Boolean) {
        if (activity.idType==1){
            // Passes the new check state z along with the screen's choose type, id type and
            // maxNumber; for any other idType the check is ignored here.
            activity.presenterOf.checkContact(activity.chooseType,activity.idType,activity.maxNumber,z,item.fid)
        }
    }
}
