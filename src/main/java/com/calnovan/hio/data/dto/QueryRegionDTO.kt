package com.calnovan.hio.data.dto

import com.google.gson.annotations.SerializedName

/**
 * 根据手机号查询区域参数
 */
data class QueryRegionDTO(
    @SerializedName("phoneList")
    val phoneList: List<String>?
)
