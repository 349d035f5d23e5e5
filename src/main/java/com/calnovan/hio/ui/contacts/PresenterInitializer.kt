package com.calnovan.hio.ui.contacts

/**
 * Lazy factory for ContactsPresenter2. Every invoke returns a new instance.
 */
internal object PresenterInitializer : () -> ContactsPresenter2 {
    override fun invoke(): ContactsPresenter2 {
        return ContactsPresenter2()
    }
}
