package com.calnovan.hio.ui.scan

import android.content.Intent
import android.provider.MediaStore
import android.view.View

/**
 * Picks a picture from the album; RichScanActivity decodes it under request code 101.
 */
internal class OpenCameraClickListener(private val activity: RichScanActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.type = "image/*"
        activity.startActivityForResult(intent, 101)
    }
}
