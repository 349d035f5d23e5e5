/*
 * Gson-mapped record for one file entry: names, dates, parent, size, favorite flag, url, numeric
 * fileType and an optional AuthorizeButtonDTO.
 */
package com.calnovan.hio.data.disk

import com.google.gson.annotations.SerializedName

/**
 * Every server field is nullable, but isSelect and authorizeButtonDto are mutable vars; isSelect
 * is the only non-null parameter without a default, so Kotlin callers must always pass it.
 */
data class CloudMyLoveContent(
  @SerializedName("sid")
  val sid: String?,
  @SerializedName("fileName")
  val fileName: String?,
  @SerializedName("fileFullName")
  val fileFullName: String?,
  @SerializedName("fileExtendName")
  val fileExtendName: String?,
  @SerializedName("updateDate")
  val updateDate: String?,
  @SerializedName("parentId")
  val parentId: String?,
  @SerializedName("createDate")
  val createDate: String?,
  @SerializedName("createPersonName")
  val createPersonName: String?,
  @SerializedName("parentName")
  val parentName: String?,
  @SerializedName("fileSize")
  val fileSize: Long?,
  @SerializedName("favorite")
  val favorite: Boolean?,
  @SerializedName("url")
  val url: String?,
  @SerializedName("fileType")
  val fileType: Int?,
  @SerializedName("isSelect")
  var isSelect: Boolean,
  @SerializedName("authorizeButtonDto")
  var authorizeButtonDto: AuthorizeButtonDTO? = null
)
