/*
 * Handles the confirm button of the member picker. When type is 1, it shows a confirm dialog, and
 * on onEnsure it starts an audio chat with the selected ids and then finishes the activity. For
 * any other type, it notifies the selected users and finishes at once. A null selectedIds skips
 * the call, but the activity still finishes.
 */
package com.calnovan.hio.ui.audio

import android.view.View
import com.calnovan.hio.common.utils.DialogUtil
import com.calnovan.hio.widget.dialog.OnConfirmListener
import com.calnovan.hio.ui.audio.conference.ConferenceHelper

internal class ConfirmClickListener(private val activity: AudioGroupMemberActivity) :
        View.OnClickListener {

    override fun onClick(v: View) {
        if (activity.type==1){
            DialogUtil.showConfirm(activity, object :OnConfirmListener{
                override fun onEnsure() {
                    activity.selectedIds?.let {
                        ConferenceHelper.startAudioChatWithUsers(activity, activity.chatType, activity.groupId, activity.meetingType, it, activity.tendId)
                    }
                    // In this branch, finish runs only inside onEnsure, so closing the dialog
                    // another way leaves the activity open.
                    activity.finish()
                }

            })
        }else{
            activity.selectedIds?.let {

                ConferenceHelper.notifyUsers(it, activity.tendId)
            }
            activity.finish()
        }

    }

}
