/*
 * On click, prepares the selected users, then opens OrgStructureActivity for the contact's
 * company. With editType 1 it only clears RLMTempUserHelper when activity.users is empty;
 * otherwise it passes the users' non-empty uids to the presenter.
 */
package com.calnovan.hio.ui.contacts

import android.text.TextUtils
import android.view.View
import com.calnovan.hio.data.local.RLMTempUserHelper

internal class OrgSelectClickListener2(private val activity: EditBusinessCardOutsideContactActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (1 == activity.editType) {
            val sendUserList = activity.users
            if (sendUserList.isEmpty()) {
                RLMTempUserHelper.getInstance().clearAll()
            }
        } else {
            // TextUtils.isEmpty is true for null, so the filter lets the !! below succeed.
            activity.presenter.onSelectedUids(activity.users
                    .filter { !TextUtils.isEmpty(it.uid) }
                    .map { it.uid!! }
            )
        }
        activity.startActivity(OrgStructureActivity.createIntent(v.context, 2,
                "${activity.contactsCompany.tendId}${activity.contactsCompany.orgId}", 200,
                2, 2, 90, tendId = activity.contactsCompany.tendId))
    }

}
