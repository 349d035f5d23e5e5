package com.calnovan.hio.ui.contacts

import com.calnovan.park.base.ui.Presenter

/**
 * 通讯录
 */
interface ContactsGroupView : Presenter<AddMembersView>
