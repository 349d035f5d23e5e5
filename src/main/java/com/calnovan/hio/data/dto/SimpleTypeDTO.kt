/*
 * Gson-mapped type entry that pairs a nullable typeId with its typeName; both fields can be
 * reassigned.
 */
package com.calnovan.hio.data.dto

import com.google.gson.annotations.SerializedName

data class SimpleTypeDTO(
    /**
     * 类型id
     */
    @SerializedName("typeId")
    var typeId: String?,
    /**
     * 类型名称
     */
    @SerializedName("typeName")
    var typeName: String?
)
