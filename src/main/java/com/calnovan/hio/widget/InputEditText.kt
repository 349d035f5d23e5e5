/*
 * An emoji edit text whose text size and emoji size are scaled by AccountHelper.getFontScale. A
 * scale that isn't positive is treated as 1. Every setTextSize call passes through the
 * two-argument override, which multiplies the given size.
 */
package com.calnovan.hio.widget

import android.content.Context
import android.text.Spannable
import android.util.AttributeSet
import android.widget.TextView
import com.calnovan.hio.widget.keyboard.EmojiconUtils
import com.calnovan.park.base.utils.AccountHelper
import sj.keyboard.widget.EmoticonsEditText

/**
 * 输入框
 */
class InputEditText : EmoticonsEditText {

    constructor(context: Context) : super(context){
        initTextSize()
    }

    private fun initTextSize() {
        // textSize is in pixels, so this reapplies the current size once through the scaling
        // override.
        setTextSize(textSize)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initTextSize()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initTextSize()
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType) {
        var ratio = AccountHelper.getFontScale().toFloat()
        if (!(ratio > 0)) {
            ratio = 1f
        }
        var span: Spannable? =null
        if (text != null) {
            // Null text reaches super as a null span.
            span = EmojiconUtils.getSmileText(context, text, textSize * ratio)
        }
        super.setText(span, type)
    }

    override fun setTextSize(size: Float) {
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so this overload reads size as pixels.
        setTextSize(0, size)
    }

    override fun setTextSize(unit:Int,size:Float) {
        var ratio = AccountHelper.getFontScale().toFloat()
        if (!(ratio > 0)) {
            ratio = 1f
        }
        super.setTextSize(unit, size * ratio)
    }
}
