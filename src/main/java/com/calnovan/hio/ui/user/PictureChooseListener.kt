/*
 * Maps the two choices in the picture dialog to InfoActivity's crop flow, starting it with album
 * or camera extras from PhotoCropExtras.
 */
package com.calnovan.hio.ui.user

import com.calnovan.hio.widget.dialog.OnChoosePictureListener
import com.calnovan.park.base.imagecrop.PhotoCropExtras

internal class PictureChooseListener(
    private val activity: InfoActivity
) : OnChoosePictureListener {

    override fun onClickAlbum() {
        InfoActivity.startCropAccess(activity, PhotoCropExtras.fromAlbum())
    }

    override fun onClickCamera() {
        InfoActivity.startCropAccess(activity, PhotoCropExtras.fromCamera())
    }
}
