/*
 * Carries one cloud storage entry parsed by Gson; every field is nullable, defaults to null and
 * keeps its JSON key name.
 */
package com.calnovan.hio.data.disk

import com.google.gson.annotations.SerializedName

data class CloudStorage(
    @SerializedName("type")
    var type: Int? = null,
    @SerializedName("tendName")
    val tendName: String? = null,
    @SerializedName("uid")
    val uid: String? = null,
    @SerializedName("tendId")
    val tendId: String? = null,
    @SerializedName("defaultFlag")
    val defaultFlag: Int? = null,
    @SerializedName("delflag")
    val delflag: Int? = null,
    @SerializedName("outerLinkman")
    val outerLinkman: Int? = null,
    @SerializedName("createDate")
    val createDate: String? = null,
) {
    /**
     * Codes for type: CLOUD_COMPANY_TYPE is 1 and CLOUD_PERSON_TYPE is 0; type is the only var, so
     * it can be reassigned after parsing.
     */
    companion object {
        const val CLOUD_COMPANY_TYPE = 1
        const val CLOUD_PERSON_TYPE = 0
    }
}
