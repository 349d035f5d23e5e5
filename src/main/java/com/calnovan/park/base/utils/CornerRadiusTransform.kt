/*
 * Rounds the corners of an image in a Glide load by drawing the source bitmap into a same-sized
 * bitmap from the pool through a bitmap shader, clipped to a rounded rectangle. Glide compares
 * transformations with equals and hashCode, and uses updateDiskCacheKey to key cached results, so
 * all three depend on the radius alone.
 */
package com.calnovan.park.base.utils

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.nio.charset.Charset
import java.security.MessageDigest

class CornerRadiusTransform : BitmapTransformation {
    private val radius: Float

    /**
     * Transformation with given pixel radius.
     */
    constructor(radius: Float) : super() {
        this.radius = radius
    }

    /**
     * The result always has the source's own size, because outWidth and outHeight are not read,
     * and its corners stay transparent since setHasAlpha(true) is set before drawing.
     */
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height

        val bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888)
        bitmap.setHasAlpha(true)

        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.isAntiAlias = true
        // CLAMP never comes into play because the rectangle below exactly covers the source, so
        // the shader maps each pixel one to one.
        paint.shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        // For a 100x100 source and radius 20f, each corner becomes a 20-pixel arc and only the
        // area inside it is painted.
        canvas.drawRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radius, radius, paint)

        return bitmap
    }

    override fun equals(o: Any?): Boolean {
        return o is CornerRadiusTransform && radius == o.radius
    }

    override fun hashCode(): Int {
        // The key string joins the prefix and the float radius, so a radius of 8f gives the prefix
        // followed by "8.0".
        return cacheKeyPrefix.plus(radius).hashCode()
    }

    override fun toString(): String {
        return "RoundedTransformation(radius=$radius)"
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(
                cacheKeyPrefix.plus(radius).toByteArray(charset))
    }

    companion object {
        private var cacheKeyPrefix: String = "com.bumptech.glide.transformations.RoundedCornersTransformation.1"

        init {
            cacheKeyPrefix = "com.bumptech.glide.transformations.RoundedCornersTransformation.1"
        }

        private val charset = Charset.forName("UTF-8")

    }
}
