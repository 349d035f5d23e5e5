/*
 * TextView whose text sizes are multiplied by AccountPreferences.fontScale whenever that value is
 * positive.
 */
package com.calnovan.park.xinzhou.widget

import android.content.Context
import android.util.TypedValue
import android.widget.TextView
import com.calnovan.park.xinzhou.helper.AccountPreferences

class FontScaleTextView(context: Context) : TextView(context) {

    init {
        applyFontScale()
    }

    private fun applyFontScale() {
        // Re-applies the current pixel size through the override, so a 14px size with fontScale
        // 1.5 becomes 21px; zero or negative scales leave it as is.
        if (AccountPreferences.fontScale > 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }
    }

    /**
     * Routes through the unit overload below so the scale is applied exactly once.
     */
    override fun setTextSize(size: Float) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    }

    override fun setTextSize(unit: Int, size: Float) {
        val fontScale = AccountPreferences.fontScale
        val needScaleSize = if (fontScale > 0) size * fontScale else size
        super.setTextSize(unit, needScaleSize)
    }
}
