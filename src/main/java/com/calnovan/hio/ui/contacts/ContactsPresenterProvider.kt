/*
 * A Function0 that returns a new ContactsPresenter5 on every invoke.
 */
package com.calnovan.hio.ui.contacts

internal object ContactsPresenterProvider : Function0<ContactsPresenter5> {
    override fun invoke(): ContactsPresenter5 {
        return ContactsPresenter5()
    }

}
