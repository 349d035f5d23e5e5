/*
 * Presenter contract bound to ContactsView, adding no members.
 */
package com.calnovan.hio.ui.home

import com.calnovan.park.base.ui.Presenter

interface ContactsContract2 : Presenter<ContactsView>
