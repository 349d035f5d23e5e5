/*
 * Shows a message in a centered toast built from a custom layout. One Toast object is kept across
 * calls, and a fresh layout view is inflated and attached for each message.
 */
package com.calnovan.park.base.utils

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast

import com.calnovan.park.base.R

object ToastUtils {

    private var toast: Toast? = null


    fun show(context: Activity, message: String) {
        if (toast == null) {
            // The Toast is built on the application context, so the stored instance holds no
            // reference to the Activity that was passed in.
            toast = Toast(context.applicationContext)
        }
        val layout =
            LayoutInflater.from(context.applicationContext).inflate(R.layout.new_toast_my_custom_layout, null)
        val toastContent = layout.findViewById<TextView>(R.id.mToastContent)
        toastContent.text= message;
        // The gravity and view are set again on every call, so a reused Toast always shows the
        // newest message at the center.
        toast!!.setGravity(Gravity.CENTER,0,0);
        toast?.view=layout;
        toast?.show();
    }

}
