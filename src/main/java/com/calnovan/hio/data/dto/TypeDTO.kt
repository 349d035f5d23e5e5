/*
 * Carries one integer type code; the companion constants name the two codes that the header
 * comment lists.
 */
package com.calnovan.hio.data.dto

import com.google.gson.annotations.SerializedName

/**
 * type=3 企业性质
 * type=2 行业
 */
data class TypeDTO(
    @SerializedName("type")
    val type: Int
) {
    companion object {
        const val COMPANY_NATURE = 3
        const val INDUSTRY = 2
    }
}
