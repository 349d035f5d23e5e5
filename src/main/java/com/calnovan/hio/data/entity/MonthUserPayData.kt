package com.calnovan.hio.data.entity

import com.google.gson.annotations.SerializedName

/**
 * 工资数据实体
 */
data class MonthUserPayData(
    @SerializedName("id") val id: String?,
    @SerializedName("delflag") val delflag: String?,
    @SerializedName("personId") val personId: String?,
    @SerializedName("payPeriod") val payPeriod: String?,
    @SerializedName("wageFlag") val wageFlag: Boolean? = false,
    @SerializedName("fsalary") val fsalary: Double?,
    @SerializedName("ssalary") val ssalary: Double?,
    @SerializedName("individualTax") val individualTax: Double?,
    @SerializedName("taxableIncome") val taxableIncome: Double?,
    @SerializedName("socialEmpTotal") val socialEmpTotal: Double?,
    @SerializedName("fundEmpTotal") val fundEmpTotal: Double?,
    @SerializedName("socialFundEmpTotal") val socialFundEmpTotal: String?,
    @SerializedName("payTime") val payTime: String?
)
