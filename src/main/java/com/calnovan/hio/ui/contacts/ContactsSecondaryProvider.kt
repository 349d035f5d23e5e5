/*
 * Function object that builds a new ContactsPresenter3 each time it is invoked.
 */
package com.calnovan.hio.ui.contacts

private object ContactsSecondaryProvider : () -> ContactsPresenter3 {
        override fun invoke(): ContactsPresenter3 = ContactsPresenter3()
    }
