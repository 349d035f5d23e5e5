/*
 * Wraps an optional dialog click listener so that a button always gets a listener; when the caller
 * passed null, clicks do nothing.
 */
package com.calnovan.park.xinzhou.helper

import android.content.DialogInterface

internal class DelegatingClickListener(private val listener: DialogInterface.OnClickListener?) : DialogInterface.OnClickListener {

  override fun onClick(di: DialogInterface, i: Int) {
    listener?.onClick(di, i)
  }
}
