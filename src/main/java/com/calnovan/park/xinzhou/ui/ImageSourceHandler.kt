/*
 * Reacts to the image source chooser for BrowserActivity: each pick sets pickerType to 2 and
 * requests storage permissions, and the camera pick also asks for CAMERA and passes true first.
 */
package com.calnovan.park.xinzhou.ui

import android.Manifest

class ImageSourceHandler(private val activity: BrowserActivity) : ImageSourceListener {

    override fun onPickAlbum() {
        activity.pickerType = 2
        activity.requestPermissions(
                false,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    override fun onTakePhoto() {
        activity.pickerType = 2
        activity.requestPermissions(true,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)
    }

    override fun onDismiss() {
        // Only when pickerType is 1 are the pending WebView callbacks given null, which cancels
        // the file request.
        if (activity.pickerType == 1) {
            if (activity.uploadCallback != null)
                activity.uploadCallback?.onReceiveValue(null)
            if (activity.filePathCallback != null)
                activity.filePathCallback?.onReceiveValue(null)
        }
    }

}
