package com.calnovan.hio.ui.contacts

import com.calnovan.park.base.ui.Presenter

/**
 * Presenter contract bound to AddMembersView; declares no members of its own.
 */
interface AddMembersContract : Presenter<AddMembersView>
