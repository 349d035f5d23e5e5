/*
 * Pairs one drawable resource id with its emoji text.
 */
package com.calnovan.hio.widget.keyboard

data class Emojicon(
        var resId: Int,
        var emojiText: String
)
