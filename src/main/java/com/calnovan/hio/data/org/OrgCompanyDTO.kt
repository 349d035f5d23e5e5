/*
 * Company timestamp; updateTime defaults to "0" when built in Kotlin without one.
 */
package com.calnovan.hio.data.org

import com.google.gson.annotations.SerializedName

data class OrgCompanyDTO(
    @SerializedName("updateTime") /* 更新时间 */
    val updateTime: String = "0"
)
