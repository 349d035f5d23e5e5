/*
 * Header row in the new-friends list; getItemType always returns HEADER.
 */
package com.calnovan.hio.data.entity

data class NewFriendHeader(
    val name:String?
):NewFriendItem{
    override fun getItemType(): Int {
        return NewFriendItem.HEADER
    }

}
