/*
 * Compound row view that inflates widget_item_arrow into itself, looks up its children, then
 * applies the ItemArrow XML attributes: a label, an image whose visibility the arrow flag
 * controls, and an optional input image. The attributes are read once in init, and the class
 * exposes no public setters, so a row's look after construction comes only from its XML and
 * layout.
 */
package com.calnovan.park.xinzhou.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.calnovan.park.xinzhou.R

class ItemArrow(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    private lateinit var mItemArrowImage: ImageView
    private lateinit var mItemArrowText: TextView
    private lateinit var arrowInput: ImageView
    private lateinit var mItemArrowImageInput: ImageView

    init {
        LayoutInflater.from(context)
                .inflate(R.layout.widget_item_arrow, this)

        initViews()

        // The TypedArray is recycled in finally, so it is returned even if a lookup throws.
        val array = context.obtainStyledAttributes(attrs, R.styleable.ItemArrow, 0, 0)
        try {
            // indices into R.styleable.ItemArrow
            val text = array.getString(3)
            // A missing flag defaults to true, so the image is shown unless the XML sets it to
            // false.
            val hasArrowImage = array.getBoolean(2, true)
            // Resource id 0 means the attribute was not set, so the layout's own image stays in
            // place.
            val imageId = array.getResourceId(0, 0)
            val inputImageId = array.getResourceId(1, 0)

            if (!TextUtils.isEmpty(text)) {
                mItemArrowText.text = text
            }
            setArrowVisibility(hasArrowImage)

            if (imageId != 0) {
                mItemArrowImage.setImageResource(imageId)
            }

            // The input image is made visible only when a resource is given; otherwise its
            // visibility from the layout is left untouched.
            if (inputImageId != 0) {
                mItemArrowImageInput.visibility = View.VISIBLE
                mItemArrowImageInput.setImageResource(inputImageId)
            }
        } finally {
            array.recycle()
        }
    }

    private fun initViews() {
        mItemArrowImage = findViewById(R.id.item_arrow_image)
        mItemArrowText = findViewById(R.id.item_arrow_text)
        arrowInput = findViewById(R.id.item_arrow_input)
        mItemArrowImageInput = findViewById(R.id.item_arrow_image_input)
    }

    private fun setArrowVisibility(show: Boolean) {
        mItemArrowImage.visibility = if (show) View.VISIBLE else View.GONE
    }
}
