/*
 * Labelled info row that inflates widget_item_info, caches its child views and applies the
 * ItemInfo XML attributes once in init. After that, callers drive it through the public setters
 * and getters. These change the name, info and right-hand texts, their colors and the arrow's
 * visibility. Each child reference is nullable and accessed with safe calls, so a child missing
 * from the layout turns the related setter into a no-op.
 */
package com.calnovan.park.xinzhou.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.calnovan.park.xinzhou.R

class ItemInfo(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private var nameText: TextView? = null
    private var infoText: TextView? = null
    private var rightInfoText: TextView? = null
    private var arrowView: ImageView? = null
    private var flagImage : ImageView? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_item_info, this)

        initViews()

        val array = context.obtainStyledAttributes(attrs, R.styleable.ItemInfo, 0, 0)
        try {
            // indices into R.styleable.ItemInfo
            val name = array.getString(0)
            // The arrow and flag both default to false when the attribute is absent.
            val hasArrow = array.getBoolean(2, false)
            val hasFlag = array.getBoolean(3,false)
            val info = array.getString(1)
            if (!TextUtils.isEmpty(name)) {
                nameText?.text = name
            }

            // The flag is touched only when true, so without the attribute it keeps the visibility
            // set in the layout.
            if (hasFlag) {
                flagImage?.visibility = if(hasFlag) android.view.View.VISIBLE else android.view.View.INVISIBLE
            }

            // Applied unconditionally, so a row without the attribute hides its arrow.
            setArrowVisibility(hasArrow)
            if (!TextUtils.isEmpty(info)) {
                infoText?.text = info
            }

        } finally {
            array.recycle()
        }
    }

    private fun initViews() {
        nameText = findViewById(R.id.item_info_name)
        infoText = findViewById(R.id.item_info_text)
        arrowView = findViewById(R.id.item_info_arrow)
        rightInfoText = findViewById(R.id.item__right_info_text)
        flagImage = findViewById(R.id.item_flag_image)
    }

    fun getInfoNameText() : String {
        return nameText?.text.toString().trim()
    }

    fun getInfoText(): String = infoText?.text.toString().trim()

    /**
     * INVISIBLE keeps the arrow's space, so the row's texts do not shift when it toggles.
     */
    fun setArrowVisibility(show: Boolean) {
        arrowView?.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    fun setInfoSelectNoStopText(show: Boolean){
        rightInfoText?.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    /**
     * An empty string hides the right-hand text but still stores it; for example, "" leaves the
     * view INVISIBLE and blank.
     */
    fun setInfoSelectText(text: String) {
        rightInfoText?.visibility = if (text.length > 0) View.VISIBLE else View.INVISIBLE
        rightInfoText?.text = text
    }

    /**
     * Setting a color also forces the right-hand text visible, even after an empty text hid it.
     */
    fun setInfoSelectTextColor(color: Int) {
        rightInfoText?.visibility = View.VISIBLE
        rightInfoText?.setTextColor(color)
    }

    fun setInfoText(text: String) {
        infoText?.text = text
    }

    fun setInfoTextColor(color: Int) {
        infoText?.setTextColor(color)
    }

    fun setmItemInfoNameColor(color: Int) {
        nameText?.setTextColor(color)
    }
}
