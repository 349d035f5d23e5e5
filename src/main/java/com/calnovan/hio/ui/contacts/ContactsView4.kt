/*
 * Presenter contract bound to the ContactsSelectView view type.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.park.base.ui.Presenter

interface ContactsView4 : Presenter<ContactsSelectView>
