/*
 * AndPermission action that, when run, passes the stored value to ClipboardUtils.dialPhone and
 * ignores the permission list it receives.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.common.utils.ClipboardUtils
import com.yanzhenjie.permission.Action

class BusinessCardEmailPermissionGranted(
        private val activity: BusinessCardActivity,
        private val value: String
) : Action<List<String>> {
    override fun onAction(list: List<String>?) {
        ClipboardUtils.dialPhone(activity, value)
    }
}
