/*
 * Carries a company's profile as a Gson-mapped object, where each constructor property is tied to
 * a JSON key by its SerializedName annotation, so Kotlin names can differ from the keys.
 */
package com.calnovan.hio.data.dto

import com.google.gson.annotations.SerializedName

/**
 * The property conpanyType is read and written under the key "type"; every field except tendId is
 * nullable, so tendId must be supplied whenever an instance is built.
 */
data class UpdataCompanyInfoDTO(
    //公司名称
    @SerializedName("name")
    val name: String?,
    // 行业
    @SerializedName("industry")
    val industry: String?,
    // 行业子分类
    @SerializedName("industryChild")
    val industryChild: String?,
    //类型
    @SerializedName("type")
    val conpanyType: String?,
    // 发票抬头
    @SerializedName("invoiceTitle")
    val invoiceTitle: String?,
    // 公司人数规模
    @SerializedName("personnelScale")
    val personnelScale: String?,
    //省份
    @SerializedName("province")
    val province: String?,
    //市
    @SerializedName("city")
    val city: String?,
    //地址详细
    @SerializedName("address")
    val address: String?,
    //邮编
    @SerializedName("postcode")
    val postcode: String?,
    //传真
    @SerializedName("fax")
    val fax: String?,
    //网址
    @SerializedName("url")
    val url: String?,
    //成立日期
    @SerializedName("foundingTime")
    val foundingTime: String?,
    //logo
    @SerializedName("logo")
    val logo: String?,
    @SerializedName("sid")
    val sid: String?,
    @SerializedName("tendId")
    val tendId: String,
    // 纳税人识别号
    @SerializedName("taxpayerNumber")
    val taxpayerNumber: String?
)
