package com.calnovan.hio.common.glide

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Rounds the corners of an image, as for a chat bubble: the corner the cornerType names stays
 * square (OTHER_TOP_LEFT keeps the top-left corner square and rounds the other three).
 */
class RoundedCornersTransformation(private val radius: Int, private val margin: Int, private val cornerType: CornerType) : BitmapTransformation() {

    enum class CornerType {
        OTHER_TOP_LEFT,
        OTHER_TOP_RIGHT
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        val result = pool.get(width, height, Bitmap.Config.ARGB_8888)
        result.setHasAlpha(true)
        val paint = Paint()
        paint.isAntiAlias = true
        paint.shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val r = radius.toFloat()
        val rect = RectF(margin.toFloat(), margin.toFloat(), (width - margin).toFloat(), (height - margin).toFloat())
        // Radii in the order top-left, top-right, bottom-right, bottom-left, each as x and y.
        val radii = when (cornerType) {
            CornerType.OTHER_TOP_LEFT -> floatArrayOf(0f, 0f, r, r, r, r, r, r)
            CornerType.OTHER_TOP_RIGHT -> floatArrayOf(r, r, 0f, 0f, r, r, r, r)
        }
        val path = Path()
        path.addRoundRect(rect, radii, Path.Direction.CW)
        Canvas(result).drawPath(path, paint)
        return result
    }

    override fun equals(other: Any?): Boolean = other is RoundedCornersTransformation &&
            other.radius == radius && other.margin == margin && other.cornerType == cornerType

    override fun hashCode(): Int = ID.hashCode() + radius * 1000 + margin * 10 + cornerType.ordinal

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update((ID + radius + margin + cornerType).toByteArray(Charsets.UTF_8))
    }

    companion object {
        private const val ID = "com.calnovan.hio.common.glide.RoundedCornersTransformation"
    }
}
