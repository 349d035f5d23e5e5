package com.calnovan.hio.common.utils

import android.content.Context
import android.support.v4.content.ContextCompat
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import com.calnovan.hio.R

/**
 * Builds the "@name " text that the input bar inserts for a picked group member; AtMessageHelper
 * later finds the member again by the "@name" it contains.
 */
object AtUserSpanUtils {

    fun createAtSpan(context: Context, name: String): Spannable {
        val text = SpannableString("@$name ")
        text.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.app_blue)),
                0, name.length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return text
    }
}
