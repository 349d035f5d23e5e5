package com.calnovan.hio.common.utils

import android.app.Activity
import com.fenmelix.sdk.core.util.NetUtils
import com.calnovan.hio.R

/**
 * Checks that a meeting can start from this device before handing over to the conference screens:
 * without a data connection a toast is shown and nothing starts.
 */
object MeetingCheckUtils {

    fun check(activity: Activity, onPassed: () -> Unit) {
        if (NetUtils.hasDataConnection(activity)) {
            onPassed()
        } else {
            ToastUtils.showToastRes(activity, R.string.conversation_network_error)
        }
    }
}
