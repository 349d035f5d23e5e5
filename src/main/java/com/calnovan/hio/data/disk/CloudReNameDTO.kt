package com.calnovan.hio.data.disk

import com.google.gson.annotations.SerializedName

/**
 * 云盘文件重命名请求
 */
data class CloudReNameDTO (
  @SerializedName("sid")
  val sid: String?,
  @SerializedName("fileFullName")
  val fileFullName: String
)
