/*
 * Answers the picture chooser dialog by starting a crop in BrowserActivity, using album or camera
 * PhotoCropExtras to match the clicked choice.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.hio.widget.dialog.OnChoosePictureListener
import com.calnovan.park.base.imagecrop.PhotoCropExtras

class ChoosePictureListener(private val activity: BrowserActivity) : OnChoosePictureListener {

    override fun onClickAlbum() {
        activity.startCrop(PhotoCropExtras.fromAlbum())
    }

    override fun onClickCamera() {
        activity.startCrop(PhotoCropExtras.fromCamera())
    }

}
