/*
 * Glide transformation that crops an image to a centred square, draws it as a circle, and strokes
 * a coloured border around it. The border paint is configured once in init and reused on each
 * transform call. equals, hashCode and updateDiskCacheKey all depend on colour and border width,
 * so Glide caches images per distinct border.
 */
package com.calnovan.hio.common.glide

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.nio.charset.Charset
import java.security.MessageDigest
import kotlin.math.min

class CircleBorderTransform(
    /**
     * 边框颜色值
     */
    private val color: Int,
    /**
     * 边框宽度
     */
    private val borderWidth: Float
) : BitmapTransformation() {

    private val borderPaint: Paint

    init {

        borderPaint = Paint()
        borderPaint.isDither = true
        borderPaint.isAntiAlias = true
        borderPaint.color = color
        borderPaint.style = Paint.Style.STROKE
        borderPaint.strokeWidth = borderWidth
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // Takes the shorter side minus half the border width, e.g. 200x100 with width 4 gives 100
        // - 2 = 98.
        val size = (min(toTransform.width, toTransform.height).toFloat() - borderWidth / 2).toInt()

        // Centres the crop: for 200x100 and size 98, the offsets are (200-98)/2 = 51 and
        // (100-98)/2 = 1.
        val squaredBitmap = Bitmap.createBitmap(toTransform, (toTransform.width - size) / 2, (toTransform.height - size) / 2, size, size)
        var result: Bitmap = pool.get(size, size, Bitmap.Config.ARGB_8888)
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        }

        val canvas = Canvas(result)
        val paint = Paint()
        paint.shader = BitmapShader(
            squaredBitmap,
            Shader.TileMode.CLAMP,
            Shader.TileMode.CLAMP
        )
        paint.isAntiAlias = true
        // The image circle spans the whole square, with radius and centre both at half the size.
        val r = size / 2f
        canvas.drawCircle(r, r, r, paint)
        borderPaint?.let {
            // Pulls the radius in by half the stroke so the whole border stays inside the bitmap.
            canvas.drawCircle(r, r, r - borderWidth/2, it)
        }
        return result
    }

    override fun equals(o: Any?): Boolean {
        return o is CircleBorderTransform && o.color == color && o.borderWidth == borderWidth
    }

    override fun hashCode(): Int {
        // Derived from ID, colour and width, matching equals.
        return 31 * (31 * ID.hashCode() + color) + borderWidth.hashCode()
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        // Appends colour and width so transforms with different borders get separate disk cache
        // entries.
        messageDigest.update("$color:$borderWidth".toByteArray(CHARSET))
    }

    companion object {
        private const val ID = "com.bumptech.glide.transformations.CircleBorderTransformation"
        private val CHARSET = Charset.forName("UTF-8")

        private val ID_BYTES = ID.toByteArray(CHARSET)
    }
}
