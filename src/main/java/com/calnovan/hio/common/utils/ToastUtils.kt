/*
 * Shows short toasts on the main thread. One shared Toast is reused, so a new message replaces the
 * text on screen instead of queueing another toast.
 */
package com.calnovan.hio.common.utils

import android.content.Context
import android.widget.Toast
import org.jetbrains.anko.runOnUiThread

object ToastUtils {
    private var toast: Toast? = null

    /**
     * Returns the object itself.
     */
    val instance: ToastUtils
        get() = this

    fun show(context: Context, message: String) = showToast(context, message)

    fun show(context: Context, strRes: Int) = showToastRes(context, strRes)

    fun showToast(context: Context, message: String) {
        context.runOnUiThread { displayToast(context, message, Toast.LENGTH_SHORT) }
    }

    fun showToastRes(context: Context, strRes: Int) {
        context.runOnUiThread { displayToastRes(context, strRes, Toast.LENGTH_SHORT) }
    }

    private fun displayToast(context: Context, content: String, duration: Int) {
        if (toast == null) {
            // The toast is held in a static field, so it is built from the application context
            // rather than the caller's context.
            toast = Toast.makeText(context.applicationContext, content, duration)
        } else {
            toast?.setText(content)
        }
        toast?.show()
    }

    private fun displayToastRes(context: Context, strRes: Int, duration: Int) {
        if (toast == null) {
            toast = Toast.makeText(context.applicationContext, strRes, duration)
        } else {
            toast?.setText(strRes)
        }
        toast?.show()
    }
}
