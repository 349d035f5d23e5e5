package com.calnovan.hio.data.dto

import com.google.gson.annotations.SerializedName
import com.calnovan.hio.data.entity.SimplePerson

/**
 * 创建企业数据对象
 */
data class CreateCompanyDTO(
    /**
     * 团队名称
     */
    @SerializedName("teamName")
    val teamName: String,
    /**
     * 决策人用户im的id
     */
    @SerializedName("adminUserId")
    val userIdIM: String,
    /**
     * 决策人名字
     */
    @SerializedName("adminName")
    val adminName: String? = null,
    /**
     * 决策人手机号
     */
    @SerializedName("adminMobile")
    val adminMobile: String? = null,
    /**
     * 团队成员列表
     */
    @SerializedName("teams")
    val teams: List<SimplePerson>? = null,
    /**
     * 省份
     */
    @SerializedName("province")
    val province: String? = null,
    /**
     * 城市
     */
    @SerializedName("city")
    val city: String? = null,
    /**
     * 人力资源
     */
    @SerializedName("personnelScale")
    val personnelScale: String?,
    /**
     * 行业
     */
    @SerializedName("industry")
    val industry: String? = null,
    /**
     * 地址
     */
    @SerializedName("address")
    val address: String? = null,
    /**
     * 标签Id
     */
    @SerializedName("tendId")
    val tendId: String? = null,
    /**
     * 企业性质
     */
    @SerializedName("type")
    val companyNature: String? = null,
    /**
     * 公司发票
     */
    @SerializedName("invoiceTitle")
    val companyInvoice: String? = null,
    /**
     * 上一代团队员工sid
     */
    @SerializedName("sid")
    val sid: String?,
    @SerializedName("taxpayerNumber")
    val taxpayerNumber: String?
)
