/*
 * Narrows each TabLayout tab to the width of its text and spaces the tabs apart with a margin. It
 * reaches into the design library's private fields by reflection to do this.
 */
package com.calnovan.hio.common.utils

import android.content.Context
import android.support.design.widget.TabLayout
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView

object TabLayoutHelper {
    /**
     * 反射修改TabLayout indicator的长度
     *
     * @param tabLayout  tabLayout
     * @param context    上下文
     * @param padding    左右间距
     */
    fun setTabPadding(tabLayout: TabLayout, context: Context, padding: Float) {
        try { //拿到tabLayout的mTabStrip属性
            // If these field names are absent in the TabLayout version in use, the exception is
            // caught and logged, and the tabs keep their layout.
            val mTabStripField = tabLayout.javaClass.getDeclaredField("slidingTabIndicator")
            mTabStripField.isAccessible = true
            val mTabStrip = mTabStripField[tabLayout] as LinearLayout
            // Converts dp to pixels, truncated; 20dp at density 3 gives 60 pixels on each side.
            val dip = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    padding, context.resources.displayMetrics)
                    .toInt()
            var i = 0
            val count = mTabStrip.childCount
            while (i < count) {
                val tabView = mTabStrip.getChildAt(i)
                //拿到tabView的mTextView属性
                val mTextViewField = tabView.javaClass.getDeclaredField("textView")
                mTextViewField.isAccessible = true
                val mTextView = mTextViewField[tabView] as TextView
                // Tab padding is cleared, so the tab width equals the text width.
                tabView.setPadding(0, 0, 0, 0)
                //测量mTextView的宽度
                var width = mTextView.width
                // Before the first layout the width is 0, so the text is measured with unspecified
                // specs (0) to get its natural width.
                if (width == 0) {
                    mTextView.measure(0, 0)
                    width = mTextView.measuredWidth
                }
                //设置tab左右间距
                val params = tabView.layoutParams as LinearLayout.LayoutParams
                params.width = width
                params.leftMargin = dip
                params.rightMargin = dip
                tabView.layoutParams = params
                tabView.invalidate()
                ++i
            }
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }

    /**
     * 反射修改TabLayout indicator的长度
     *
     * @param tabLayout    tabLayout
     */
    fun setTabPadding(tabLayout: TabLayout, context: Context) {
        // Uses a default margin of 20dp on each side.
        setTabPadding(tabLayout, context, 20f)
    }
}
