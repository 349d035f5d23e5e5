package com.calnovan.hio.common.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.ExifInterface
import android.support.v4.content.ContextCompat
import android.util.Base64
import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import java.io.File
import java.io.IOException

/**
 * Bitmaps of the chat and login screens: decoding, EXIF rotation and display sizes.
 */
object ImageUtils2 {

    /** Longest side a decoded image keeps when it is scaled down. */
    private const val MAX_SIDE = 2048

    fun isGif(name: String?): Boolean = name?.toLowerCase()?.endsWith(".gif") == true

    fun drawableToBitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable && drawable.bitmap != null) {
            return drawable.bitmap
        }
        val width = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else 1
        val height = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 1
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Decodes an image file, or, when no such file exists, Base64 image data such as the captcha
     * the server sends. With scale, images larger than MAX_SIDE are sampled down.
     */
    fun decodeBitmap(source: String?, scale: Boolean = true): Bitmap? {
        if (source.isNullOrEmpty()) return null
        if (File(source).exists()) {
            val options = BitmapFactory.Options()
            if (scale) {
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(source, options)
                var sample = 1
                while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
                    sample *= 2
                }
                options.inJustDecodeBounds = false
                options.inSampleSize = sample
            }
            return BitmapFactory.decodeFile(source, options)
        }
        return try {
            val bytes = Base64.decode(source.substringAfter("base64,"), Base64.DEFAULT)
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /** Turns the bitmap upright as the file's EXIF orientation says; other bitmaps stay as they are. */
    fun rotateBitmap(path: String?, bitmap: Bitmap?): Bitmap? {
        if (path == null || bitmap == null) return bitmap
        val degrees = try {
            when (ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90f
                ExifInterface.ORIENTATION_ROTATE_180 -> 180f
                ExifInterface.ORIENTATION_ROTATE_270 -> 270f
                else -> 0f
            }
        } catch (e: IOException) {
            0f
        }
        if (degrees == 0f) return bitmap
        val matrix = Matrix()
        matrix.postRotate(degrees)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /** The picture shown when an image cannot be loaded, as wide as the given width. */
    fun getErrorBitmap(width: Int): Bitmap {
        val drawable = ContextCompat.getDrawable(BaseDataInit.application, R.drawable.ic_image_default)!!
        val side = if (width > 0) width else drawable.intrinsicWidth
        val bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, side, side)
        drawable.draw(canvas)
        return bitmap
    }

    /** Width and height of the image file, read without decoding its pixels. */
    fun decodeImageSize(path: String): IntArray {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        return intArrayOf(options.outWidth, options.outHeight)
    }

    /**
     * Fits an image into a chat bubble: the longer side becomes at most maxSize and the shorter
     * at least minSize, keeping the ratio where the limits allow. 400x200 with 200/50 gives 200x100.
     */
    fun calculateDisplaySize(width: Int, height: Int, maxSize: Float, minSize: Float): ImageSize {
        if (width <= 0 || height <= 0) {
            return ImageSize(minSize.toInt(), minSize.toInt())
        }
        val longer = maxOf(width, height).toFloat()
        var ratio = if (longer > maxSize) maxSize / longer else 1f
        val shorter = minOf(width, height) * ratio
        if (shorter < minSize) {
            ratio = minSize / minOf(width, height)
        }
        val w = (width * ratio).coerceAtMost(maxSize).coerceAtLeast(minSize)
        val h = (height * ratio).coerceAtMost(maxSize).coerceAtLeast(minSize)
        return ImageSize(w.toInt(), h.toInt())
    }
}
