/*
 * Reads an integer companyFlag from JSON. COMPANY_FLAG_ALLOW names the value 1.
 */
package com.calnovan.hio.data.user

import com.google.gson.annotations.SerializedName

data class PersonalSecretData(
    @SerializedName("companyFlag")
    val companyFlag: Int
) {

    companion object {
        const val COMPANY_FLAG_ALLOW = 1
    }
}
