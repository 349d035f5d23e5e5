/*
 * Permission-denied action for the phone contacts screen. It shows the no-permission text and
 * hides the content frame. If the permission library reports any of the denied permissions as
 * always denied, it also shows a dialog with the contacts always-failed message.
 */
package com.calnovan.hio.ui.contacts

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.calnovan.hio.R
import com.calnovan.hio.common.utils.DialogUtil
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission

internal class ContactsPhonePermissionDenied<T>(private val activity: ContactsPhoneActivity) : Action<List<String>> {
    override fun onAction(data: List<String>) {
        activity.findViewById<TextView>(R.id.tvNoPermission).visibility = View.VISIBLE
        activity.findViewById<FrameLayout>(R.id.frameContent).visibility = View.GONE
        if (AndPermission.hasAlwaysDeniedPermission(activity, data)) {
            DialogUtil.showPermissionDeniedDialog(activity, R.string.permission_message_always_failed_contacts)
        }
    }
}
