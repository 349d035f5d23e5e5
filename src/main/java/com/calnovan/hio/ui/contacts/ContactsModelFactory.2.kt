package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.repository.ContactsModel

/**
 * Factory for lazy(): each invoke returns a new ContactsModel instance.
 */
object ContactsModelFactory : () -> ContactsModel {
    override fun invoke(): ContactsModel {
        return ContactsModel()
    }
}
