/*
 * Marker presenter type bound to ContactsView3, adding no members of its own.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.park.base.ui.Presenter

interface  DepartmentPresenterContract: Presenter<ContactsView3>
