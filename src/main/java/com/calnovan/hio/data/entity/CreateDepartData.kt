package com.calnovan.hio.data.entity

import com.google.gson.annotations.SerializedName

/**
 * @param createPersonId  创建人id
 * @param createPersonName    创建人名
 * @param updatePersonId  更新人id
 * @param updatePersonName    更新人名
 * @param code    部门编号
 * @param leaderId    部门领导id
 * @param name    部门名称
 * @param parentId    上级部门id
 * @param prefixId    前缀id
 * @param prefixName    前缀名
 * @param remark    部门备注
 * @param sort    部门排序
 * @param status    部门状态
 *
 */
data class CreateDepartData(
    @SerializedName("createDate") val createDate: String?,
    @SerializedName("updateDate") val updateDate: String?,
    @SerializedName("createPersonId") val createPersonId: String?,
    @SerializedName("createPersonName") val createPersonName: String?,
    @SerializedName("updatePersonId") val updatePersonId: String?,
    @SerializedName("updatePersonName") val updatePersonName: String?,
    @SerializedName("concurrencyVersion") val concurrencyVersion: String?,
    @SerializedName("code") val code: String?,
    @SerializedName("fullName") val fullName: String?,
    @SerializedName("leaderId") val leaderId: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("parentId") val parentId: String?,
    @SerializedName("prefixId") val prefixId: String?,
    @SerializedName("prefixName") val prefixName: String?,
    @SerializedName("prefixSort") val prefixSort: String?,
    @SerializedName("remark") val remark: String?,
    @SerializedName("pinyinFirstLetter") val pinyinFirstLetter: String?,
    @SerializedName("uid") val uid: String?,
    @SerializedName("reserve1") val reserve1: String?,
    @SerializedName("reserve2") val reserve2: String?,
    @SerializedName("reserve3") val reserve3: String?,
    @SerializedName("reserve4") val reserve4: String?,
    @SerializedName("reserve5") val reserve5: String?,
    @SerializedName("sort") val sort: Int,
    @SerializedName("status") val status: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("sid") val sid: String?
)
