/*
 * Row type for the member list; getItemType returns one of these constants.
 */
package com.calnovan.hio.ui.audio.model

interface AudioListItem {
    fun getItemType(): Int
    companion object {
        const val TYPE_MEMBER = 1
        const val TYPE_BLANK = 2
        const val TYPE_TEXT = 3
    }
}
