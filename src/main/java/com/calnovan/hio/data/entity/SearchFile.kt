/*
 * Describes one file found by search, tied to the message that carried it by msgId.
 */
package com.calnovan.hio.data.entity

data class SearchFile(val fileName: String?,
                      val fromId: String,
                      val fromName: String?,
                      val fileLength: Long?,
                      val msgId: String
                      ) :
        SearchItem {
    /**
     * Returns FIFLE (4) for every file hit.
     */
    override fun getItemType(): Int {
        return SearchItem.FIFLE
    }
}
