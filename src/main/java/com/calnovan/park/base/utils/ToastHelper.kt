/*
 * Shows toasts through one shared Toast, so each new call replaces the text of the one on screen
 * rather than queueing another.
 */
package com.calnovan.park.base.utils

import android.content.Context
import android.widget.Toast

object ToastHelper {
    /**
     * Built from the application context on first use and reused for every later call.
     */
    private var currentToast: Toast? = null
    fun showToast(context: Context, message: String) {
        showMessage(context, message, Toast.LENGTH_SHORT)
    }

    fun showToast(context: Context, resId: Int) {
        showMessageRes(context, resId, Toast.LENGTH_SHORT)
    }

    fun show(context: Context, message: String) = showToast(context, message)

    fun show(context: Context, resId: Int) = showToast(context, resId)

    fun showRes(context: Context, resId: Int) = showToast(context, resId)

    private fun showMessage(context: Context, s: String, duration: Int) {
        if (currentToast == null) {
            currentToast = Toast.makeText(context.applicationContext, s, duration)
        } else {
            currentToast?.run {
                setText(s)
            }
        }
        currentToast?.show()
    }

    private fun showMessageRes(context: Context, resId: Int, duration: Int) {
        if (currentToast == null) {
            currentToast = Toast.makeText(context.applicationContext, resId, duration)
        } else {
            currentToast?.run {
                setText(resId)
            }
        }
        currentToast?.show()
    }
}
