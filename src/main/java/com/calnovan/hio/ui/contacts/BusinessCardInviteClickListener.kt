/*
 * On click, opens the invite screen with myInfo's mobile and mId, both passed as null while myInfo
 * is null.
 */
package com.calnovan.hio.ui.contacts

import android.view.View
import com.calnovan.hio.common.utils.SafeClickListener

class BusinessCardInviteClickListener(private val activity: BusinessCardMoreInfoActivity) : SafeClickListener() {

    override fun onSafeClick(v: View) {

        activity.startActivity(ContactsInviteActivity.createIntent(activity, activity.myInfo?.mobile,activity.myInfo?.mId))
    }
}
