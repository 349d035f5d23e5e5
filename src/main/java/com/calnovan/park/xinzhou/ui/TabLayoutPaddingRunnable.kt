/*
 * Sets each tab's width to the width of its label text and adds a fixed margin on both sides. Each
 * tab's textView field is read by reflection. A reflection failure is logged and skips the
 * remaining tabs.
 */
package com.calnovan.park.xinzhou.ui

import android.support.design.widget.TabLayout
import android.widget.LinearLayout
import android.widget.TextView

class TabLayoutPaddingRunnable(private val tabLayout: TabLayout) : Runnable {
    override fun run() {
        try {
            // The first child is taken as the strip that holds one view per tab.
            val mTabStrip = tabLayout.getChildAt(0) as LinearLayout
            // 70 dp per side is converted to pixels, for example 210 px at density 3.0.
            val padding = DisplayUtils.dpToPx(tabLayout.context, 70F)
            for (i in 0 until mTabStrip.childCount) {
                val tabView = mTabStrip.getChildAt(i)

                //拿到tabView的textView字段
                val mTextViewField = tabView.javaClass.getDeclaredField("textView")
                mTextViewField.isAccessible = true
                val mTextView = mTextViewField.get(tabView) as TextView

                // Padding is cleared so that the width set below equals the text width alone.
                tabView.setPadding(0, 0, 0, 0)


                var width = mTextView.width
                // A width of 0 means the text has not been laid out yet. measure(0, 0) asks for
                // its unconstrained size instead.
                if (width == 0) {
                    mTextView.measure(0, 0)
                    width = mTextView.measuredWidth
                }

                //设置tab左右间距
                val params = tabView.layoutParams as LinearLayout.LayoutParams
                params.width = width
                params.leftMargin = padding
                params.rightMargin = padding
                tabView.layoutParams = params
                tabView.invalidate()
            }

        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

    }
}
