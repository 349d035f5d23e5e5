/*
 * View contract for member screens: error messages, user lists and single users tagged by an
 * optional role, and selected users.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.user.User
import com.calnovan.park.base.ui.BaseView

interface ContactsMemberView : BaseView {
    fun showErrorMessage(msg: String)
    fun showUserList(role: String?, users: List<User>)
    fun showUserInfo(role: String?, user: User)
    fun showSelectedUsers(users: List<User>)
}
