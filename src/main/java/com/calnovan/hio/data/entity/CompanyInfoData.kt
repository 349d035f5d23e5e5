/*
 * Describes a company profile as Gson reads it from JSON, each property bound to the key named in
 * its SerializedName annotation, so renaming a Kotlin property keeps its wire key. Every property
 * is nullable except sid, and plain string fields sit beside four nested DTO objects such as
 * industryDto and privinceDto.
 */
package com.calnovan.hio.data.entity

import com.google.gson.annotations.SerializedName
import com.calnovan.hio.data.dto.SimpleIndustryDTO
import com.calnovan.hio.data.dto.SimplePersonScaleDTO
import com.calnovan.hio.data.dto.SimpleProvinceDTO
import com.calnovan.hio.data.dto.SimpleTypeDTO

/**
 * Gson fills fields by reflection rather than through this constructor, so a JSON object without
 * "sid" is not rejected here and the non-null type of sid is not checked at parse time.
 */
data class CompanyInfoData(
        @SerializedName("sid") val sid: String,
        @SerializedName("name") val name: String?,
        @SerializedName("industry") val industry: String?,
        @SerializedName("industryChild") val industryChild: String?,
        @SerializedName("type") val type: String?,
        @SerializedName("personnelScale") val personnelScale: String?,
        @SerializedName("province") val province: String?,
        @SerializedName("city") val city: String?,
        @SerializedName("address") val address: String?,
        @SerializedName("postcode") val postcode: String?,
        @SerializedName("fax") val fax: String?,
        @SerializedName("url") val url: String?,
        @SerializedName("foundingTime") val foundingTime: String?,
        @SerializedName("logo") val logo: String?,
        @SerializedName("taxpayerNumber") val taxpayerNumber: String?,
        @SerializedName("tendId") val tendId: String?,
        @SerializedName("invoiceTitle") val invoiceTitle: String?,
        @SerializedName("corpAuthentication") val corpAuthentication: String?,
        @SerializedName("createDate") val createDate: String?,
        @SerializedName("industryDto") val industryDto: SimpleIndustryDTO?,
        @SerializedName("typeDto") val typeDto: SimpleTypeDTO?,
        @SerializedName("personnelScaleDto") val personnelScaleDto: SimplePersonScaleDTO?,
        @SerializedName("privinceDto") val privinceDto: SimpleProvinceDTO?
)
