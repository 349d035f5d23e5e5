/*
 * Defines the contract for business-card rows: each row is Serializable and reports one of the Int
 * row types below.
 */
package com.calnovan.hio.data.entity

import java.io.Serializable

interface BusinessCardItem : Serializable {


    fun getItemType(): Int

    companion object {
        const val SPACE = 1
        const val ITEM = 2
        const val ITEM_MORE = 3
        const val ITEM_HEADER = 4
        const val ITEM_TITLE = 5
        /**
         * These string keys cannot be returned by getItemType, which returns an Int.
         */
        const val ITEM_MOBILE = "ITEM_MOBILE"
        const val ITEM_EMAIL = "ITEM_EMAIL"
        const val ITEM_COMPANY = "ITEM_COMPANY"
        const val ITEM_MASTER = "ITEM_MASTER"
        const val ITEM_INVITE = "ITEM_INVITE"
    }
}
