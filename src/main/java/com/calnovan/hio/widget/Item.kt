/*
 * A row layout is inflated into this LinearLayout and filled from its title, subTitle, count and
 * isShowArrow attributes. Each text is set only when its attribute is non-empty, so otherwise the
 * layout's own text stays. Safe calls skip any view ID the layout lacks.
 */
package com.calnovan.hio.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.calnovan.hio.R

class Item(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    init {
        LayoutInflater.from(context).inflate(R.layout.disk_cloumn_auth_item, this)
        val ta = context.obtainStyledAttributes(attrs, R.styleable.Item, 0,0)
        try {
            val name  = ta.getString(R.styleable.Item_title)
            val subTitle  = ta.getString(R.styleable.Item_subTitle)
            // The arrow is hidden unless the attribute turns it on.
            val isShowArrow = ta.getBoolean(R.styleable.Item_isShowArrow, false)

            val count = ta.getString(R.styleable.Item_count)

            if (!TextUtils.isEmpty(name)) {
                this.findViewById<TextView>(R.id.mTitle)?.setText(name)
            }

            if (!TextUtils.isEmpty(count)) {
                this.findViewById<TextView>(R.id.mCount)?.setText(count)
            }

            setArrowVisibility(isShowArrow)

            if (!TextUtils.isEmpty(subTitle)) {
                this.findViewById<TextView>(R.id.mSubTitleText)?.setText(subTitle)
            }
        } finally {
            ta.recycle()
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the arrow's space, so the row keeps its width when the
     * arrow is hidden.
     */
    fun setArrowVisibility(visibility: Boolean) {
        this.findViewById<ImageView>(R.id.mItemInfoArrow)?.visibility = if (visibility) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }

}
