package com.calnovan.hio.data.entity

import java.io.Serializable

interface OtherCompanyItem : Serializable {

    /**
     * Item type codes must stay distinct; 4 sits apart from 1 to 3.
     */
    companion object {
        const val ITEMSPACE = 1
        const val ITEMBASE = 2
        const val ITEMTAIL = 3

        const val COMPANY_ABOUT = "COMPANYABOUT"
        const val COMPANY_ELSE = "COMPANY_ELSE"

        const val ITEMCOOPERATION = 4
    }

    fun getItemType(): Int

    /** The company (tenant) id of the row; rows without one give null. */
    val companyId: String? get() = null
}
