/*
 * Friend-request row in the new-friends list, read from JSON by Gson; getItemType always returns
 * BEAN.
 */
package com.calnovan.hio.data.entity

import com.google.gson.annotations.SerializedName

/**
 * JSON keys headImg and sendName fill url and name; other fields use their own names.
 */
data class NewFriendsBean(
    @SerializedName("headImg")
    var url: String?,
    var time: Long?,
    @SerializedName("sendName")
    var name: String,
    var msg: String?,
    var sendId: String?,
    var tendId: String?,
    var sentendNamedId: String?,
    var sex: Int = 0,
    var sendMobile: String?,
    var action: String?,
    var sharePhone: Int = 0,
    var mid: String? = null,
    var inviteFriendState:String="CONTACTS_INVITE_FRIEND_ADD",
):NewFriendItem{

    override fun getItemType(): Int {
        return NewFriendItem.BEAN
    }
}
