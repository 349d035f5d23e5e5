/*
 * Describes one tenant's company record as read by Gson, with each field bound to the JSON key
 * named in its annotation. The company's organizations come as a non-null list of SimpleOrgInfo
 * entries. isTendCompany is the only mutable field and defaults to false when the constructor is
 * called without it.
 */
package com.calnovan.hio.data.entity

import com.google.gson.annotations.SerializedName

data class AllOrgQuery(@SerializedName("tendId") val tendId: String,
                       @SerializedName("companyId") val companyId: String?,
                       @SerializedName("companyName") val companyName: String?,
                       @SerializedName("defaultFlag") val defaultFlag: String?,
                       @SerializedName("organizationList") val organizationList: List<SimpleOrgInfo>,
                       @SerializedName("workStatus") val workStatus: String?,
                       @SerializedName("creatorImUserId") val creatorImUserId: String?,
                       @SerializedName("managerImUserId") val managerImUserId: List<String>?,
                       @SerializedName("outerLinkman") val outerLinkman: String?,
                       @SerializedName("isTendCompany") var isTendCompany: Boolean = false){

    /**
     * Declared inner, so each organization entry belongs to an enclosing AllOrgQuery instance
     * rather than standing alone.
     */
    inner class SimpleOrgInfo(
        @SerializedName("organizationId") val organizationId: String?,
        @SerializedName("organizationName") val organizationName: String?,
        @SerializedName("isDefault") val isDefault: String?,
        @SerializedName("creatorImUserId") val creatorImUserId: String?,
        @SerializedName("managerImUserId") val managerImUserId: List<String>?
    )
}
