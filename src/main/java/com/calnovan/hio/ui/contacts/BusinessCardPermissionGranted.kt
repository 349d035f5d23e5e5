/*
 * AndPermission action that, when run, passes the business-card entry's value to
 * ClipboardUtils.sendSms, using an empty string when the value is null.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.common.utils.ClipboardUtils
import com.calnovan.hio.data.entity.BusinessInfoOptBean
import com.yanzhenjie.permission.Action

class BusinessCardPermissionGranted(
        private val activity: BusinessCardActivity,
        private val bean: BusinessInfoOptBean
) : Action<List<String>> {
    override fun onAction(list: List<String>?) {
        ClipboardUtils.sendSms(activity, bean.value ?: "")
    }
}
