package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.org.SelectedUserData
import com.calnovan.park.base.ui.Presenter

/**
 * Contract of SelectedUserPresenter: loading and removing the users picked so far.
 */
interface SelectedUserView : Presenter<ContactsSelectedView> {
    fun loadSelectedUsers(type: Int)
    fun removeSelectedUser(type: Int, index: Int, selectedUserResult: SelectedUserData)
}
