/*
 * Routes image-source dialog choices to the activity's photo cropper, opening either the camera or
 * the gallery; dismissing the dialog does nothing.
 */
package com.calnovan.park.xinzhou.ui

class UserInfoDialogCallback(private val activity: UserInfoActivity) : ImageSourceListener {
    override fun onTakePhoto() {
        UserInfoActivity.getPhotoCropper(activity).openCamera()
    }

    override fun onPickAlbum() {
        UserInfoActivity.getPhotoCropper(activity).openGallery()
    }

    override fun onDismiss() = Unit
}
