/*
 * Handles the album and camera choices: each sets choosePictureType to 2, then asks the browser
 * for permissions, with a flag selecting the camera path.
 */
package com.calnovan.hio.ui.home

import android.Manifest
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import com.calnovan.hio.widget.dialog.OnChoosePictureListener

class BrowserPictureChooser(private val browser: BrowserActivity) : OnChoosePictureListener {
    override fun onClickAlbum() {
        // With type 2, BrowserDismissListener leaves the upload callbacks alone when the dialog
        // closes.
        browser.choosePictureType = 2
        // false selects the gallery path, which needs only storage permissions.
        browser.requestPermissionsFor(false,
                READ_EXTERNAL_STORAGE,
                WRITE_EXTERNAL_STORAGE)
    }

    override fun onClickCamera() {
        browser.choosePictureType = 2
        // true selects the camera path, so CAMERA joins the storage permissions.
        browser.requestPermissionsFor(true,
                READ_EXTERNAL_STORAGE,
                WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)
    }
}
