/*
 * An f_2 span that draws with colors taken from link or from the theme's LinkBuilder style. While
 * a() is true it uses d as the text color, over a background of c with its alpha scaled by link.i;
 * otherwise it uses c on a transparent background. Clicks and a(View) pass link.c to link.m or
 * link.n when link.c is non-null, then go on to f_2.
 */
package com.klinker.android.link_builder

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.text.TextPaint
import android.util.TypedValue
import android.view.View

class i_2(context: Context, private val link: a_2) : f_2() {
    private var c: Int = 0
    private var d: Int = 0;

    init {
        // When link.g is 0 the color comes from the theme's LinkBuilder_defaultLinkColor.
        c = if (link.g == 0) {
            a(context, R.styleable.LinkBuilder_defaultLinkColor)
        } else {
            link.g
        }

        d = if (link.h == 0) {
            val textColorOfHighlightedLink = a(context, R.styleable.LinkBuilder_defaultTextColorOfHighlightedLink)
            // a_2.b.a() is also the default the reader below passes to getColor, so getting it
            // back means the attribute gave no other value, and d falls back to c.
            if (textColorOfHighlightedLink == a_2.b.a()) c else textColorOfHighlightedLink
        } else {
            link.h
        }
    }

    /**
     * Reads one color index from the style that linkBuilderStyle resolves to and recycles the
     * TypedArray before returning.
     */
    private fun a(context: Context, colorIndex: Int): Int {
        val typedArray: TypedArray = a(context, R.attr.linkBuilderStyle, R.styleable.LinkBuilder)
        val color = typedArray.getColor(colorIndex, a_2.b.a())
        typedArray.recycle()
        return color
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)

        ds.isUnderlineText = link.j
        ds.isFakeBoldText = link.k_3
        ds.color = if (a()) d else c
        ds.bgColor = if (a()) a(c, link.i) else Color.TRANSPARENT

        val typeface = link.l
        // A null typeface leaves the paint's own typeface in place.
        if (typeface != null) {
            ds.typeface = typeface
        }
    }

    override fun onClick(widget: View) {
        val linkText = link.c
        if (linkText != null) {
            link.m?.a(linkText)
        }

        super.onClick(widget)
    }

    override fun a(widget: View) {
        val linkText = link.c
        if (linkText != null) {
            link.n?.a(linkText)
        }

        super.a(widget)
    }

    /**
     * Scales only the alpha channel: alpha 255 with a factor of 0.5 gives round(127.5) = 128, with
     * red, green and blue unchanged.
     */
    fun a(color: Int, alpha: Float): Int {
        val scaledColor = Math.round(Color.alpha(color) * alpha)
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        return Color.argb(scaledColor, red, green, blue)
    }

    companion object {

        /**
         * Resolves attr in the context's theme to a style resource id and reads the styleable
         * attributes from that style.
         */
        private fun a(context: Context, attr: Int, styleable: IntArray): TypedArray {
            val attributeResolutionResource = TypedValue()
            val theme = context.theme
            theme.resolveAttribute(attr, attributeResolutionResource, true)
            return context.obtainStyledAttributes(attributeResolutionResource.resourceId, styleable)
        }
    }


}
