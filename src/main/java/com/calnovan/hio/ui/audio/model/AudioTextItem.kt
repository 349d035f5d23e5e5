/*
 * Text row reporting TYPE_TEXT; loadMemberItems adds one as the last row.
 */
package com.calnovan.hio.ui.audio.model

class AudioTextItem constructor(private val text: String) : AudioListItem {
    override fun getItemType(): Int {
        return AudioListItem.TYPE_TEXT
    }
}
