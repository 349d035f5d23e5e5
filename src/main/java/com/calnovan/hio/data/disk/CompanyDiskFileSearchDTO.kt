/*
 * Paged search request; every field except tendId is required and non-null, and tendId defaults to
 * null when not passed.
 */
package com.calnovan.hio.data.disk

import com.google.gson.annotations.SerializedName

data class CompanyDiskFileSearchDTO(
    @SerializedName("pageCount")
    val pageCount: Int, //每页多少条
    @SerializedName("pageNum")
    val pageNum: Int, //当前页码
    @SerializedName("searchWord")
    val searchWord: String, //查询词
    @SerializedName("projectId")
    val projectId: String, //项目id
    @SerializedName("tendId")
    val tendId: String? = null,
)
