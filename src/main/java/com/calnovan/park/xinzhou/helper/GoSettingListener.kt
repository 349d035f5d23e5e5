/*
 * Dialog click listener that opens the app's runtime permission settings screen through
 * AndPermission, whichever button or index fires it.
 */
package com.calnovan.park.xinzhou.helper

import android.content.Context
import android.content.DialogInterface
import com.yanzhenjie.permission.AndPermission

internal class GoSettingListener(private val context: Context) : DialogInterface.OnClickListener {

  override fun onClick(di: DialogInterface, i: Int) {
    AndPermission.with(context).runtime().setting().start()
  }

}
