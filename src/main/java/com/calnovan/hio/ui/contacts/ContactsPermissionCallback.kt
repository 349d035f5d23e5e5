/*
 * Handles denied permissions for the add-member activity. When the denied permissions include any
 * the user has always denied, it shows a message dialog about the contacts permission; otherwise
 * it does nothing.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.R
import com.calnovan.hio.common.utils.DialogUtil
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission

class ContactsPermissionCallback<T>(private val activity: OrgStuctureAddMemberActivity) : Action<List<String>> {

    override fun onAction(deniedPermissions: List<String>) {
        if (AndPermission.hasAlwaysDeniedPermission(activity, deniedPermissions)) {
            DialogUtil.showMessageDialog(activity, R.string.permission_message_always_failed_contacts)
        }
    }
}
