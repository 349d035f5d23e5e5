/*
 * Contract the new-friends screen implements so its presenter can show invite data or a friend
 * list, report errors with or without data, and hide loading.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.entity.NewFriendItem
import com.calnovan.hio.data.entity.NewFriendsBean
import com.calnovan.park.base.ui.BaseView

interface NewFriendsView : BaseView {
    fun showNewFriends(list: NewFriendsBean)
    fun showFriendList( list: List<NewFriendItem>)
    fun showError(error: String?)
    fun showErrorWithFriends(error: String?, list: NewFriendsBean)
    fun hideLoading()
}
