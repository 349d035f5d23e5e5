/*
 * Runs after permissions are granted. Type 1 dials the phone number, type 2 opens an SMS to it,
 * and any other type does nothing.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.xinzhou.helper.IntentHelper
import com.yanzhenjie.permission.Action

internal class BrowserPermissionCallback2(private val activity: BrowserActivity, private val type: Int, private val phone: String) : Action<List<String>> {
    override fun onAction(grantPermissions: List<String>) {
        when (type) {
            1 -> IntentHelper.dialPhone(activity, phone)
            2 -> IntentHelper.sendSms(activity, phone)
        }
    }
}
