/*
 * A presenter contract whose view type is GroupsView; it adds no members.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.park.base.ui.Presenter

interface ContactsListView : Presenter<GroupsView>
