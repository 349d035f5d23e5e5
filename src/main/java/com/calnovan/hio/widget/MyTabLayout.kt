package com.calnovan.hio.widget

import android.content.Context
import android.support.design.widget.TabLayout
import android.util.AttributeSet

/**
 * Scrollable tab strip of the search screen, for its many result kinds.
 */
class MyTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : TabLayout(context, attrs, defStyleAttr) {

    init {
        tabMode = MODE_SCROLLABLE
    }
}
