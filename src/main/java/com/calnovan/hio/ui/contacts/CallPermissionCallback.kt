/*
 * Permission-granted action that copies a cooperation member's mobile number to the clipboard,
 * using the activity as the context.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.common.utils.ClipboardUtils
import com.calnovan.hio.data.entity.CoorperationMember
import com.yanzhenjie.permission.Action

internal class CallPermissionCallback<in T>(
    private val activity: CooperationCompanyContactsActivity,
    private val member: CoorperationMember
) :
    Action<List<String>> {
    override fun onAction(permissions: List<String>) {
        val mobile = member.mobile
        // A member with no mobile number leaves the clipboard untouched and shows nothing.
        if (mobile != null) {
            ClipboardUtils.copyText(activity, mobile)
        }
    }

}
