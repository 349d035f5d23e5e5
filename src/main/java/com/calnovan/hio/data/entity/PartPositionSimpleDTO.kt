/*
 * Gson maps the JSON keys organizationId and positionName onto two nullable string fields.
 */
package com.calnovan.hio.data.entity

import com.google.gson.annotations.SerializedName

data class PartPositionSimpleDTO(
        @SerializedName("organizationId")
        val organizationId: String?,
        @SerializedName("positionName")
        val positionName: String?)
