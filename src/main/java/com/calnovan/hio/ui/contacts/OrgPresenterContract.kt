/*
 * Marker presenter type bound to ContactsSelectedView, declaring nothing else.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.park.base.ui.Presenter

interface OrgPresenterContract : Presenter<ContactsSelectedView>
