/*
 * Shows a message in a centered toast built from a custom layout. The object keeps a single Toast
 * instance and reuses it across calls, while each call inflates a fresh view holding the new text.
 * That instance is created from the application context instead of the passed Activity.
 */
package com.calnovan.park.xinzhou.helper

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.calnovan.park.xinzhou.R

object ToastUtil {
    private var toast: Toast? = null

    fun showToast(context: Activity, message: String) {
        if (toast == null) {
            toast = Toast(context.applicationContext)
        }
        val layoutInflater = LayoutInflater.from(context.applicationContext)
        val toastView = layoutInflater.inflate(R.layout.toast_my_custom_layout, null)
        val mToastContent = toastView.findViewById(R.id.mToastContent) as TextView
        mToastContent.text = message
        toast!!.setGravity(Gravity.CENTER, 0, 0)
        toast?.view = toastView
        toast?.show()
    }
}
