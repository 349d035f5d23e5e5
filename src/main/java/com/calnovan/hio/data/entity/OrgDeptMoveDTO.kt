/*
 * Bundles a drag move's source, destination, drag type and tendId, sent as JSON under the
 * @SerializedName keys.
 */
package com.calnovan.hio.data.entity

import com.google.gson.annotations.SerializedName

data class OrgDeptMoveDTO(
    @SerializedName("desId")
    val desId: String,
    @SerializedName("sourceId")
    val sourceId: String,
    @SerializedName("dragType")
    val dragType: String,
    @SerializedName("tendId")
    val tendId: String
)
