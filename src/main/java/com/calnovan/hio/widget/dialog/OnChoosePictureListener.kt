/*
 * Callback for choosing a picture source: the camera or the album.
 */
package com.calnovan.hio.widget.dialog

interface OnChoosePictureListener {

    /**
     * 照相
     */
    fun onClickCamera()

    /**
     * 相册
     */
    fun onClickAlbum()
}
