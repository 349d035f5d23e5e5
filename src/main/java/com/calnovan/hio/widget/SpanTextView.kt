/*
 * Shows text with every non-overlapping occurrence of a substring drawn in one colour. It first
 * collects the match offsets, then sets one ForegroundColorSpan per offset.
 */
package com.calnovan.hio.widget

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.widget.TextView

class SpanTextView : TextView {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    fun setSpecifiedTextsColor(text: String, specifiedTexts: String, color: Int) {
        var context = text
        var sp: Spannable?
        /*使用ForegroundColorSpan  */
        val list = ArrayList<Int>()
        list.clear()
        val keyTextLength = specifiedTexts.length
        var index = 0
        var keyTextIndex = 0
        // Each search runs on the rest of text after the previous match, and keyTextIndex turns
        // the relative index into an absolute offset. "abab" with "ab" gives 0 and 2, while "aaa"
        // with "aa" gives only 0.
        do {
            // An empty specifiedTexts would match at every step without advancing keyTextIndex, so
            // it is treated as having no match.
            index = if (keyTextLength == 0) -1 else context.indexOf(specifiedTexts)
            if (index != -1) {
                keyTextIndex += index
                list.add(keyTextIndex)
                keyTextIndex += keyTextLength
                context = text.substring(keyTextIndex)
            }
        } while (index != -1)
        sp = SpannableStringBuilder(text)

        for (position in list) {
            val redSpan = ForegroundColorSpan(color)

            sp!!.setSpan(redSpan, position, position + keyTextLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        this.text = sp
        list.clear()
    }
}
