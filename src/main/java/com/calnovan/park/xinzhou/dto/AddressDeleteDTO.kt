/*
 * Gson-mapped request body that carries only the id of one address.
 */
package com.calnovan.park.xinzhou.dto

import com.google.gson.annotations.SerializedName

data class AddressDeleteDTO(
        @SerializedName("id")
        val id: String
)
