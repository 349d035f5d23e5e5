/*
 * Closes RecordVideoActivity after a toast when the camera view reports a failure. A general
 * camera error and a missing audio permission each show their own string resource.
 */
package com.calnovan.hio.ui.chat

import com.cjt2325.cameralibrary.listener.ErrorListener
import com.calnovan.hio.R

internal class RecordErrorListener constructor(private val activity: RecordVideoActivity) : ErrorListener {
    override fun onError() {
        val msg = activity.getString(R.string.error_camera)
        activity.showToast2(msg)
        activity.finish()
    }

    override fun AudioPermissionError() {
        val msg = activity.getString(R.string.error_audio_permission)
        activity.showToast2(msg)
        activity.finish()
    }
}
