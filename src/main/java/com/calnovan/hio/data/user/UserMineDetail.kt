package com.calnovan.hio.data.user

import com.calnovan.hio.widget.adapter.ItemInfoArrow

/**
 * Only orgList is non-null; the other fields are nullable and may be reassigned.
 */
data class UserMineDetail(

    /** 头像 */
    var avatarUrl: String?,

    /** 昵称 */
    var nickName: String?,

    /** 性别 */
    var gender: Int?,

    /** 电话 */
    var mobile: String?,

    /** 邮箱 */
    var email: String?,

    /** 签名 */
    var signature: String?,

    /** 职位名称 */
    var profession: String?,

    /** 地址 */
    var address: String?,

    /** 生日 */
    var birthday: String?,

    /** 企业列表 */
    val orgList: List<ItemInfoArrow>

)
