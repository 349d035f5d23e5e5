/*
 * Function object that builds a new ContactsManagePresenter each time it is invoked.
 */
package com.calnovan.hio.ui.contacts

private object ContactsTertiaryProvider : () -> ContactsManagePresenter {
        override fun invoke(): ContactsManagePresenter = ContactsManagePresenter()
    }
