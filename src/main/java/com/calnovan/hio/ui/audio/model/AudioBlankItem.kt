/*
 * Row with no data that reports TYPE_BLANK; loadMemberItems puts one first.
 */
package com.calnovan.hio.ui.audio.model

class AudioBlankItem : AudioListItem {
    override fun getItemType(): Int {
        return AudioListItem.TYPE_BLANK
    }
}
