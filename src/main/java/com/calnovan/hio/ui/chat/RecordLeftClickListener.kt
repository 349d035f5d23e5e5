/*
 * Closes the recording screen when the camera view's left button is pressed, without setting a
 * result.
 */
package com.calnovan.hio.ui.chat

import com.cjt2325.cameralibrary.listener.ClickListener

internal class RecordLeftClickListener constructor(private val activity: RecordVideoActivity) : ClickListener {
    override fun onClick() {
        activity.finish()
    }
}
