/*
 * Presenter contract for the contacts-member screen: adding temporary users, loading selected
 * users, and changing the outside master and outside shares for a user and organization.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.user.User

import com.calnovan.park.base.ui.Presenter

/**
 * The requests that its presenter serves.
 */
interface OrgContactsPresenter : Presenter<ContactsMemberView> {
    fun addTempUsers(userList: List<String>)
    fun loadSelectedUsers()
    fun changeOutsideMaster2(masterUser: User, userId: String?, orgId: String?)
    fun changeOutsideShares2(mapData: List<User>, shareList: List<String>, correlateIds: List<String>?, userId: String?, orgId: String?)
}
