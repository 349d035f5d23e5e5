package com.calnovan.hio.data.user

import com.google.gson.annotations.SerializedName
import com.calnovan.hio.data.entity.OutSideMangers
import java.io.Serializable

/**
 * 个人信息
 */
data class MyCompanyInfo(
    /** 姓名 */
    @SerializedName("name") var name: String?,
    /** 邮箱 */
    @SerializedName("email") var email: String?,
    /** 性别 */
    @SerializedName("sex") var gender: Int,
    /** 部门 */
    @SerializedName("organizationName") var organizationName: String?,
    /** 手机号 */
    @SerializedName("mobile") var mobile: String?,
    /** 组织Id */
    @SerializedName("organizationId") var organizationId: String?,
    /** Mid */
    @SerializedName("imUserId") var mId: String?,
    /** 生日 */
    @SerializedName("birthday") var birthday: String?,
    /** 外线 */
    @SerializedName("landLine") var officeNumber: String?,
    /** 职位 */
    @SerializedName("positions") var positions: List<Position>?,
    @SerializedName("tendId") var tendId: String?,
    /**标签*/
    @SerializedName("label") var label: String? = null,
    /**备注*/
    @SerializedName("remark") var remark: String? = null,
    @SerializedName("managers") var managers: OutSideMangers? = null,
    @SerializedName("defaultFlag") val defaultFlag: Int? = 0,//0-非默认  1-默认
    @SerializedName("outerLinkman") val outerLinkman: Int? = 0,
    @SerializedName("sid") var sid: String?,
    @SerializedName("shares") var shares: List<OutSideMangers>? = null,
    @SerializedName("address") var address: String? = null,
    @SerializedName("companyName") var companyName: String? = null,
    @SerializedName("reserve1") var activeStatus: String? = null,
    @SerializedName("sendTime") var sendTime: String? = null,
    @SerializedName("isManager") var isManager: Boolean = false
) : Serializable
