/*
 * Read-only information row: init inflates widget_item_info, caches five child views in nullable
 * fields and applies the ItemInfo XML attributes for the label, value text, flag image and arrow.
 * Every accessor goes through a safe call, so a view missing from the layout makes its setters do
 * nothing. A separate right-hand text view is shown or hidden by the setInfoSelect methods, which
 * change its visibility along with its text or colour.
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

class ItemInfo(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private var mItemInfoName: TextView? = null
    private var mItemInfoText: TextView? = null
    private var mItemShowDrawable: ImageView? = null
    private var mItemInfoArrow: ImageView? = null
    private var mItemInfoSelectText: TextView? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_item_info, this)
        initView()
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemInfo, 0, 0)
        try {
            val item_info_label = typedArray.getString(R.styleable.ItemInfo_infoLabel)
            // Defaults to false, so the flag image keeps its inflated visibility unless
            // isShowItemEditDrawable is true.
            val is_show_info_arrow = typedArray.getBoolean(R.styleable.ItemInfo_isShowInfoArrow, false);
            val is_show_item_edit_drawable = typedArray.getBoolean(R.styleable.ItemInfo_isShowItemEditDrawable, false);
            val item_info_text = typedArray.getString(R.styleable.ItemInfo_infoText)
            if (!TextUtils.isEmpty(item_info_label)) {
                mItemInfoName?.run {
                    this.text = item_info_label;
                }
            }
            if (is_show_item_edit_drawable) {
                mItemShowDrawable?.visibility = if (is_show_item_edit_drawable) View.VISIBLE else View.INVISIBLE
            }
            // Called even when the attribute is absent, so by default the arrow is made INVISIBLE.
            setArrowVisibility(is_show_info_arrow)
            if (!TextUtils.isEmpty(item_info_text)) {
                mItemInfoText?.run {
                    this.text = item_info_text
                }
            }
        } finally {
            typedArray.recycle();
        }
    }

    private fun initView() {
        mItemInfoName = findViewById(R.id.item_info_name)
        mItemInfoText = findViewById(R.id.item_info_text)
        mItemInfoArrow = findViewById(R.id.item_info_arrow)
        mItemInfoSelectText = findViewById(R.id.item__right_info_text)
        mItemShowDrawable = findViewById(R.id.item_flag_image)
    }

    fun getInfoNameText(): String {
        // If the view was not found, the safe call yields null and toString turns it into the
        // string "null".
        return mItemInfoName?.text.toString().trim();
    }

    fun getInfoText(): String {
        return mItemInfoText?.text.toString().trim()
    }

    /**
     * INVISIBLE keeps the arrow's space, so the other views in the row do not shift when it is
     * toggled.
     */
    fun setArrowVisibility(isShowArrow: Boolean) {
        mItemInfoArrow?.run {
            this.visibility = if (isShowArrow) View.VISIBLE else View.INVISIBLE
        }
    }

    fun setInfoSelectNoStopText(isShow: Boolean) {
        mItemInfoSelectText?.run {
            this.visibility = if (isShow) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * Visibility follows the text: an empty string hides the right-hand view, and any other value
     * shows it.
     */
    fun setInfoSelectText(text: String) {
        mItemInfoSelectText?.run {
            this.visibility = if (text.isNotEmpty()) View.VISIBLE else View.INVISIBLE
        }
        mItemInfoSelectText?.run {
            this.text = text
        }
    }

    /**
     * Setting a colour also forces the right-hand text to be visible, even if it is empty.
     */
    fun setInfoSelectTextColor(color: Int) {
        mItemInfoSelectText?.run {
            this.visibility = View.VISIBLE
        }
        mItemInfoSelectText?.run {
            this.setTextColor(color)
        }
    }

    fun setInfoText(text: String) {
        mItemInfoText?.run {
            this.text = text
        }
    }

    fun setInfoTextColor(color: Int) {
        mItemInfoText?.run {
            this.setTextColor(color)
        }
    }

    fun setmItemInfoNameColor(color: Int) {
        mItemInfoName?.run {
            this.setTextColor(color)
        }
    }

}
