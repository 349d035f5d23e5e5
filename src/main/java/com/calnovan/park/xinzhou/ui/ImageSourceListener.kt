/*
 * Callbacks from an image source chooser: album, camera, or dismissal.
 */
package com.calnovan.park.xinzhou.ui

interface ImageSourceListener {

    fun onPickAlbum()

    fun onTakePhoto()

    fun onDismiss()

}
