/*
 * When the permission action runs, opens ContactsPhoneActivity for a result with request code 11,
 * so its result comes back to the activity's onActivityResult.
 */
package com.calnovan.hio.ui.contacts

import com.yanzhenjie.permission.Action

class PhonePickerPermissionCallback<T> : Action<List<String>> {
    private val activity: OrgStuctureAddMemberActivity

    constructor(activity: OrgStuctureAddMemberActivity) {
        this.activity = activity
    }

    override fun onAction(permissions: List<String>) {
        activity.startActivityForResult(ContactsPhoneActivity.buildIntent(activity, 3, 1, 1), 11)
    }
}
