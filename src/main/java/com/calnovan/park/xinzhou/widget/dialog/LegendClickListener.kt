package com.calnovan.park.xinzhou.widget.dialog

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import com.calnovan.park.xinzhou.R

/**
 * Fills the dots row with one dot per page and marks the dot of the selected page.
 */
class LegendClickListener(
        private val context: Context,
        private val dotsLayout: LinearLayout,
        count: Int
) : ViewPager.SimpleOnPageChangeListener() {

    init {
        dotsLayout.removeAllViews()
        val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7f, context.resources.displayMetrics).toInt()
        for (i in 0 until count) {
            val dot = View(context)
            val params = LinearLayout.LayoutParams(size, size)
            params.leftMargin = size / 2
            params.rightMargin = size / 2
            dotsLayout.addView(dot, params)
        }
        select(0)
    }

    override fun onPageSelected(position: Int) {
        select(position)
    }

    private fun select(position: Int) {
        for (i in 0 until dotsLayout.childCount) {
            val shape = GradientDrawable()
            shape.shape = GradientDrawable.OVAL
            val color = if (i == position) R.color.color_263DF0 else R.color.color_ebebeb
            shape.setColor(ContextCompat.getColor(context, color))
            dotsLayout.getChildAt(i).background = shape
        }
    }
}
