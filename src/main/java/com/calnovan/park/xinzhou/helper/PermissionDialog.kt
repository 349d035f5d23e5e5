/*
 * Shows a non-cancelable alert explaining a missing permission. The positive button sends the user
 * to the app's permission settings through GoSettingListener. The negative button forwards to the
 * optional listener through DelegatingClickListener, so with a null listener that button just
 * closes the dialog.
 */
package com.calnovan.park.xinzhou.helper

import android.content.Context
import android.content.DialogInterface
import android.support.annotation.StringRes
import android.support.v7.app.AlertDialog
import com.calnovan.park.xinzhou.R

object PermissionDialog {

  fun showPermissionDialog(context: Context, @StringRes messageId: Int, listener: DialogInterface.OnClickListener? = null) {
    AlertDialog.Builder(context).setCancelable(false).setTitle(R.string.permission_title)
        .setMessage(context.getString(messageId))
        .setPositiveButton(R.string.permission_message_go_setting, GoSettingListener(context))
        .setNegativeButton(R.string.permission_message_cancel, DelegatingClickListener(listener)).show()
  }
}
