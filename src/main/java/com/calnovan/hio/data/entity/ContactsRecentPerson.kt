/*
 * Recent-contact row for one conversationId that holds a user or a group; checkState is its only
 * mutable field, and when chatType is omitted, AppInfo.ChatIdFactory.create() computes it on each
 * construction.
 */
package com.calnovan.hio.data.entity

import com.calnovan.hio.AppInfo
import com.calnovan.hio.data.chat.Group
import com.calnovan.hio.data.user.User

//最近联系人
/**
 * user： 是个人   有这个字段
 * group： 是群或者公司  有这个字段    此时需要设置群名称，群头像
 */
data class ContactsRecentPerson(
    val conversationId: String,
    val mobile: String? = null,//手机号码
    val user: User? = null,
    val group: Group? = null,
    var checkState: Int = 1,
    val chatType: Int = AppInfo.ChatIdFactory.create(),
    val starState: Boolean = false,//星标状态
) : ContactsItem {
    override val itemType: Int
        get() = ContactsItem.RECENTCONTACTS_PERSON
}
