/*
 * Carries one required parentId, serialized under the key parentId.
 */
package com.calnovan.hio.data.disk

import com.google.gson.annotations.SerializedName

data class CloudTreeDTO(
    @SerializedName("parentId")
    val parentId: String
)
