/*
 * Holds one company entry: name, ids, default and pending flags, and a mutable pending count.
 */
package com.calnovan.hio.data.entity

data class WorkCompanyItem(
        val name: String?,
        val companyId: String,
        val tendId: String,
        val isDefault: Boolean = false,
        val upComing:Boolean = false,
        var isTendCompany: Boolean = false,
        var upComingCount:Int = 0,
        var outerLinkman:String? = null//外部联系人
)
