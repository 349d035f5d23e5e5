package com.fenmelix.sdk.core.util

import android.graphics.BitmapFactory
import android.graphics.Point

/**
 * Reads image sizes without decoding the pixels
 */
object ImageUtils {

    /**
     * Width and height of the image file; 0 and 0 when it cannot be read.
     */
    @JvmStatic
    fun decodeBound(path: String?): IntArray {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        if (path != null) BitmapFactory.decodeFile(path, options)
        return intArrayOf(maxOf(options.outWidth, 0), maxOf(options.outHeight, 0))
    }

    @JvmStatic
    fun getImageWidthAndHeight(path: String): Point {
        val bound = decodeBound(path)
        return Point(bound[0], bound[1])
    }
}
