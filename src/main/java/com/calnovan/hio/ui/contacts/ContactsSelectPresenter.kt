/*
 * Marker contract that ties a presenter to StaffSelectView and adds no members of its own.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.park.base.ui.Presenter

interface ContactsSelectPresenter : Presenter<StaffSelectView> {

}
