/*
 * Turns a failed request into a toast. A CompositeException is searched in priority order: the
 * first BusinessException's message, then any ConnectException, then any UnknownHostException. A
 * single throwable is matched against the same three types, and anything else shows nothing.
 */
package com.calnovan.park.xinzhou.download

import com.calnovan.park.xinzhou.R
import android.content.Context
import com.calnovan.park.base.network.BusinessException
import com.calnovan.park.base.utils.ToastHelper
import io.reactivex.exceptions.CompositeException
import java.net.ConnectException
import java.net.UnknownHostException

object ErrorHandler {

    fun showError(context: Context, throwable: Throwable) {
        if (throwable is CompositeException) {
            val exceptions = throwable.exceptions
            val businessException = exceptions
                    .filterIsInstance<BusinessException>()
            if (businessException.isNotEmpty()) {
                // Only the first business error is shown, and later ones are dropped.
                val message = businessException[0].message
                if (!message.isNullOrEmpty()) {
                    ToastHelper.show(context, message)
                }
                // Returns even when the message is null or empty, so a business error hides any
                // connection error in the same composite.
                return
            }
            if (exceptions.any { it is ConnectException }) {
                ToastHelper.show(context, R.string.error_connection)
                return
            }
            if (exceptions.any { it is UnknownHostException }) {
                ToastHelper.show(context, R.string.error_un_know_host)
            }
        } else {
            if (throwable is ConnectException) {
                ToastHelper.show(context, R.string.error_connection)
            } else if (throwable is UnknownHostException) {
                ToastHelper.show(context, R.string.error_un_know_host)
            } else if (throwable is BusinessException) {
                val message = throwable.message
                if (!message.isNullOrEmpty()) {
                    ToastHelper.show(context, message)
                }
            }
        }
    }



}
