/*
 * Presenter contract bound to ContactsView2, adding no operations.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.park.base.ui.Presenter

interface PhoneContactsContract : Presenter<ContactsView2>
