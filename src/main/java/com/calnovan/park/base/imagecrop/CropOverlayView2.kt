/*
 * Draws the mask of an image cropper. Everything outside a square crop window is filled with the
 * overlay color, the window gets a rounded-rect or circular border, and optional guidelines split
 * it into thirds. The window's bounds live in the Edge entries: initialize and setMarginSide write
 * them, and onDraw, drawGuideLines and getImageBounds read them, so they are shared by every
 * instance of this view. The window's side is the screen width minus both side margins, and it is
 * placed marginTop down and marginSide in from the left.
 */
package com.calnovan.park.base.imagecrop

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import com.albinmathew.photocrop.R
import com.albinmathew.photocrop.cropoverlay.edge.Edge
import com.albinmathew.photocrop.cropoverlay.utils.PaintUtil

/**
 * 图片裁剪中裁剪部分的视图组件
 */
class CropOverlayView2 : View, com.albinmathew.photocrop.photoview.PhotoViewAttacher.IGetImageBounds {
    /**
     * These fields are filled from XML attributes only by the two-argument constructor; the
     * one-argument constructor leaves margins and colors at 0.
     */
    private var showGuideLines = false
    private var drawCircle = false
    private var marginTop = 0
    private var marginSide: Int = 0
    private var borderColor: Int = 0
    private var overlayColor: Int = 0

    private var overlayPaint: Paint? = null
    private var borderPaint: Paint? = null
    private var guideLinePaint: Paint? = null
    private var imageRect: Rect? = null
    private var cropPath: Path? = null
    private var cropRect: RectF? = null

    private val cornerRadius = 6f

    private val defaultGuideLines = false
    private val defaultMarginTop = 100
    private val defaultMarginSide = 50
    private val defaultBorderColor = Color.WHITE
    private val defaultOverlayColor = -0x4fd6cfc1
    private val defaultDrawCircle = false
    private val defaultCropSize = 600
    /**
     * Replaced in initialize by the computed side, so 600 only holds until construction finishes.
     */
    private var cropWidth = defaultCropSize
    private var sideLength = cropWidth
    /**
     * Kept for converting the corner radius from dp in onDraw.
     */
    private var context: Context? = null

    constructor(context: Context) : super(context) {
        this.context = context
        initialize(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.context = context
        // recycle sits in finally so the typed array is released even if reading an attribute
        // throws.
        context.obtainStyledAttributes(attrs, R.styleable.CropOverlayView, 0, 0).apply {
            try {
                showGuideLines = getBoolean(R.styleable.CropOverlayView_guideLines, defaultGuideLines)
                drawCircle = getBoolean(R.styleable.CropOverlayView_drawCircle, defaultDrawCircle)
                marginTop = getDimensionPixelSize(R.styleable.CropOverlayView_marginTop, defaultMarginTop)
                marginSide = getDimensionPixelSize(R.styleable.CropOverlayView_marginSide, defaultMarginSide)
                borderColor = getColor(R.styleable.CropOverlayView_borderColor, defaultBorderColor)
                overlayColor = getColor(R.styleable.CropOverlayView_overlayColor, defaultOverlayColor)
            } finally {
                recycle()
            }
        }
        // Must run after the attributes are read, because it uses the margins and colors.
        initialize(context)
    }

    private fun initialize(context: Context) {
        cropPath = Path()
        val widthPixels = context.resources.displayMetrics.widthPixels
        // With a 1080 px wide screen and marginSide 50, the side is 980, so the window spans x
        // 50..1030 and, with marginTop 100, y 100..1080.
        sideLength = widthPixels - marginSide * 2
        cropWidth = sideLength
        val bottom = marginTop + cropWidth
        val right = marginSide + cropWidth
        overlayPaint = PaintUtil.newBackgroundPaint(context)
        overlayPaint!!.color = overlayColor
        borderPaint = PaintUtil.newBorderPaint(context)
        borderPaint!!.color = borderColor
        guideLinePaint = PaintUtil.newGuidelinePaint()
        Edge.TOP.setCoordinate(marginTop)
        Edge.BOTTOM.setCoordinate(bottom)
        Edge.LEFT.setCoordinate(marginSide)
        Edge.RIGHT.setCoordinate(right)
        imageRect = Rect(0, 0, widthPixels, widthPixels)
        // cropRect copies the Edge coordinates for the rectangle branch of onDraw. It is refreshed
        // only here and in setMarginSide.
        cropRect = RectF(Edge.LEFT.getCoordinate(), Edge.TOP.getCoordinate(), Edge.RIGHT.getCoordinate(), Edge.BOTTOM.getCoordinate())
    }

    override fun getImageBounds(): Rect {
        // Each float coordinate is truncated toward zero when converted to Int.
        return Rect(Edge.LEFT.getCoordinate().toInt(), Edge.TOP.getCoordinate().toInt(), Edge.RIGHT.getCoordinate().toInt(), Edge.BOTTOM.getCoordinate().toInt())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Renders this view in a software layer before the path clip below is used.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        // Drop the shapes of earlier draws so the clip follows the current bounds
        cropPath!!.reset()
        if (drawCircle) {
            // Draw the circle overlay
            val cx = (Edge.LEFT.getCoordinate() + Edge.RIGHT.getCoordinate()) / 2
            val cy = (Edge.TOP.getCoordinate() + Edge.BOTTOM.getCoordinate()) / 2
            val radius = (Edge.RIGHT.getCoordinate() - Edge.LEFT.getCoordinate()) / 2
            cropPath!!.addCircle(cx, cy, radius, Path.Direction.CW)
            // The DIFFERENCE clip excludes the path, so drawColor fills only the area outside the
            // crop shape. The border is drawn afterwards on top.
            canvas.clipPath(cropPath!!, Region.Op.DIFFERENCE)
            canvas.drawColor(overlayColor)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                canvas.restore()
            }
            canvas.drawCircle(cx, cy, radius, borderPaint!!)
        } else {
            // Converts the 6 dp corner radius to pixels; at density 3 this gives 18 px.
            val radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, cornerRadius, context!!.resources.displayMetrics)
            cropPath!!.addRoundRect(cropRect, radius, radius, Path.Direction.CW)
            canvas.clipPath(cropPath!!, Region.Op.DIFFERENCE)
            canvas.drawColor(overlayColor)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                canvas.restore()
            }
            canvas.drawRoundRect(cropRect!!, radius, radius, borderPaint!!)
        }

        // Draw the guideline
        if (showGuideLines) {
            drawGuideLines(canvas)
        }
    }


    /**
     * Sets the side length of the crop area and updates the crop bounds.
     *
     * @param side The side length of the crop area in pixels.
     */
    fun setMarginSide(side: Int) {
        // The argument is the window's side length, not a margin. marginSide and marginTop stay as
        // they are and only right and bottom move: side 800 with margins 50 and 100 gives x
        // 50..850 and y 100..900. postInvalidate schedules the redraw.
        val widthPixels = getContext().resources.displayMetrics.widthPixels
        sideLength = side
        cropWidth = sideLength
        val right = cropWidth + marginSide
        val bottom = marginTop + cropWidth
        val left = marginSide
        val top = marginTop
        Edge.TOP.setCoordinate(top)
        Edge.BOTTOM.setCoordinate(bottom)
        Edge.LEFT.setCoordinate(left)
        Edge.RIGHT.setCoordinate(right)
        imageRect = Rect(0, 0, widthPixels, widthPixels)
        cropRect = RectF(Edge.LEFT.getCoordinate(), Edge.TOP.getCoordinate(), Edge.RIGHT.getCoordinate(), Edge.BOTTOM.getCoordinate())
        postInvalidate()
    }

    private fun drawGuideLines(canvas: Canvas) {
        val left = Edge.LEFT.getCoordinate()
        val top = Edge.TOP.getCoordinate()
        val right = Edge.RIGHT.getCoordinate()
        val bottom = Edge.BOTTOM.getCoordinate()
        // For a 980 px wide window starting at 50, one third is about 326.7, so the vertical lines
        // fall near x 376.7 and 703.3; the horizontal lines follow the same rule using the height.
        val oneThirdCropWidth = Edge.getWidth() / 3
        val x1 = left + oneThirdCropWidth
        canvas.drawLine(x1, top, x1, bottom, guideLinePaint!!)
        val x2 = right - oneThirdCropWidth
        canvas.drawLine(x2, top, x2, bottom, guideLinePaint!!)
        val oneThirdCropHeight = Edge.getHeight() / 3
        val y1 = top + oneThirdCropHeight
        canvas.drawLine(left, y1, right, y1, guideLinePaint!!)
        val y2 = bottom - oneThirdCropHeight
        canvas.drawLine(left, y2, right, y2, guideLinePaint!!)
    }


}
