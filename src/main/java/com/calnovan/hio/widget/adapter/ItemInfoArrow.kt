/*
 * Holds row data for both arrow adapters. The type field chooses a spacer or a row.
 */
package com.calnovan.hio.widget.adapter

data class ItemInfoArrow(var name: String? = "",
                         var id: String? = null,
                         var infoText: String? = null,
                         var isShowArrow: Boolean = false,
                         var type: Int = ITEM) {

    companion object {
        /**
         * Only SPACE selects the spacer layout. ITEM and any other value select the row layout.
         */
        const val SPACE = 1
        const val ITEM = 0
    }

}
