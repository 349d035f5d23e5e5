/*
 * Builds a settings-style row by inflating widget_item_arrow into this RelativeLayout, caching its
 * child views, then applying the ItemArrow XML attributes once in init. initView must run before
 * the attributes are read, because every later step writes to the lateinit fields it fills.
 * Attributes that are absent leave the inflated layout as it is: empty text and zero resource ids
 * are skipped.
 */
package com.calnovan.hio.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.calnovan.hio.R

class ItemArrow(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    private lateinit var mItemArrowText: TextView
    private lateinit var mItemArrowInput: ImageView
    private lateinit var mItemArrowImage: ImageView
    private lateinit var mItemArrowImageInput: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_item_arrow, this)
        initView()
        // Recycled in the finally block, so the TypedArray is released even if applying an
        // attribute throws.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemArrow, 0, 0)
        try {
            val item_arrow_text = typedArray.getString(R.styleable.ItemArrow_arrowText)
            // Defaults to true, so the image stays visible unless arrowIsShowInput is set to
            // false.
            val item_arrow_is_show_input = typedArray.getBoolean(R.styleable.ItemArrow_arrowIsShowInput, true)
            val item_arrow_image = typedArray.getResourceId(R.styleable.ItemArrow_arrowImage, 0)
            val item_arrow_image_input = typedArray.getResourceId(R.styleable.ItemArrow_arrowImageInput, 0)
            if (!TextUtils.isEmpty(item_arrow_text)) {
                mItemArrowText.text = item_arrow_text;
            }
            setArrowVisibility(item_arrow_is_show_input)
            if (item_arrow_image != 0) {
                mItemArrowImage.setImageResource(item_arrow_image)
            }
            // The second image is made visible only when a resource is given; otherwise it keeps
            // its inflated visibility.
            if (item_arrow_image_input != 0) {
                mItemArrowImageInput.visibility = View.VISIBLE
                mItemArrowImageInput.setImageResource(item_arrow_image_input)
            }
        } finally {
            typedArray.recycle();
        }
    }

    private fun initView() {
        mItemArrowImage = findViewById(R.id.item_arrow_image)
        mItemArrowText = findViewById(R.id.item_arrow_text)
        mItemArrowInput = findViewById(R.id.item_arrow_input)
        mItemArrowImageInput = findViewById(R.id.item_arrow_image_input)
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden image gives up its space in the row.
     */
    private fun setArrowVisibility(isShow: Boolean) {
        mItemArrowImage.visibility = if (isShow) View.VISIBLE else View.GONE
    }
}
