/*
 * Ends RecordVideoActivity with RESULT_OK once the camera view delivers a result. A photo is saved
 * with FileUtils.saveBitmap and returned as the path extra. A video returns its url as the url
 * extra and its saved first frame as the path extra.
 */
package com.calnovan.hio.ui.chat

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import com.cjt2325.cameralibrary.listener.JCameraListener
import com.calnovan.hio.common.utils.FileUtils

internal class RecordCameraListener constructor(private val activity: RecordVideoActivity) : JCameraListener {
    override fun captureSuccess(bitmap: Bitmap) {
        val path = FileUtils.saveBitmap(bitmap)
        val intent = Intent()
        intent.putExtra("path", path)
        // setResult has to run before finish so that the intent reaches the caller.
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }

    override fun recordSuccess(url: String, firstFrame: Bitmap) {
        val path = FileUtils.saveBitmap(firstFrame)
        val intent = Intent()
        intent.putExtra("path", path)
        intent.putExtra("url", url)
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
