package com.calnovan.hio.ui.chat

import com.calnovan.hio.widget.dialog.OnChoosePictureListener
import com.yanzhenjie.permission.Permission

/**
 * The group-creation avatar source: the camera opens once its permissions are granted, the album
 * asks for none.
 */
internal class PictureChooseListener(private val activity: GroupCreateActivity) : OnChoosePictureListener {

    override fun onClickCamera() {
        activity.requestPermissions(Permission.CAMERA, Permission.WRITE_EXTERNAL_STORAGE)
    }

    override fun onClickAlbum() {
        activity.photoCropper.openGallery()
    }
}
