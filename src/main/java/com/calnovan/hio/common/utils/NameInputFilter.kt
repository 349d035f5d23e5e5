/*
 * Input filter for name fields that rejects typed or pasted text holding a forbidden character, or
 * a lone space or newline. It shows a toast with the rejected text when a context is given.
 */
package com.calnovan.hio.common.utils

import android.content.Context
import android.text.InputFilter
import android.text.Spanned
import com.calnovan.hio.R
import java.util.regex.Pattern

internal class NameInputFilter(private val context: Context?) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        // One hit anywhere in source drops the whole insertion, so pasting "a/b" inserts nothing.
        val p = Pattern.compile("[`%&.*'\\\\<>/]")
        val m = p.matcher(source.toString())
        return when {
            m.find() -> {
                if (null != context) {
                    ToastUtils.showToast(context, context.getString(R.string.app_create_new_name_error_input) + source)
                }
                return "";// 返回空字符串，舍弃用户输入的内容

            }
            // Only an insertion that is exactly one space is caught; "a b" passes.
            source == " " -> {
                if (null != context) {
                    ToastUtils.showToast(context, context.getString(R.string.app_create_new_name_error_input) + source)
                }
                return ""
            }

            source == "\n" -> {
                if (null != context) {
                    ToastUtils.showToast(context, context.getString(R.string.app_create_new_name_error_input) + source)
                }
                return ""
            }
            else -> null
        }
    }
}
