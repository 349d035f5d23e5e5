/*
 * Loads groups through a ContactsModel created on first use and delivers the results via
 * GroupListCallback.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.park.base.ui.BasePresenter

class GroupListPresenterImpl : BasePresenter<GroupsView>(),ContactsListView {
    private val model by lazy(ContactsModelProvider)
    fun loadGroups(refresh: Boolean) {
        // The same refresh flag goes to both the model and the callback.
        model.getGroupList(refresh, GroupListCallback(this,refresh))
    }


}
