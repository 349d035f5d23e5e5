/*
 * Holds a chat row's drawable header icon, text, side and optional gender and header URL.
 */
package com.calnovan.hio.data.entity

import android.support.annotation.DrawableRes

data class ChatTextSizeChangeVO(
    @DrawableRes
    val headerIcon: Int,
    val content: String,
    val type: Int = LEFT,
    val gender: String? = null,
    val headerUrl: String? = null
) {
    /**
     * Values for type, where LEFT (1) is the default.
     */
    companion object {
        const val LEFT = 1
        const val RIGHT = 2
    }
}
