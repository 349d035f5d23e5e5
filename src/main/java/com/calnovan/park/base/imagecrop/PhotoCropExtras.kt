package com.calnovan.park.base.imagecrop

/**
 * Extras of the crop screen: the "ACTION" it is started with and the path it answers with
 */
object PhotoCropExtras {

    const val ACTION_ALBUM = "album"
    const val ACTION_CAMERA = "camera"

    /** Extra holding the path of the cropped image in the result. */
    val resultPathKey: String
        @JvmName("resultPathKeyValue") get() = "crop_path"

    fun getCropPathKey(): String = resultPathKey

    fun fromAlbum(): String = ACTION_ALBUM

    fun fromCamera(): String = ACTION_CAMERA
}
