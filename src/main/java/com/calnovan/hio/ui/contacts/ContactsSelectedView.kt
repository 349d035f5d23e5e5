/*
 * View contract for showing selected users, errors with a code and message, and the result type of
 * deleting a selected user.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.org.SelectedUserData
import com.calnovan.park.base.ui.BaseView

interface ContactsSelectedView: BaseView {
    fun showSelectedUsers(result: List<SelectedUserData>)
    fun showError(code: Int, msg: String?)
    fun showDeleteSelectedUserResult(type: Int)
}
