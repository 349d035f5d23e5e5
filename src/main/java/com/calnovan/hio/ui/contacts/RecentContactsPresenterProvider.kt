/*
 * Lazy initializer that builds a new ContactsPresenter on each call.
 */
package com.calnovan.hio.ui.contacts

internal object RecentContactsPresenterProvider : () -> ContactsPresenter{
    override fun invoke(): ContactsPresenter {
        return ContactsPresenter()
    }
}
