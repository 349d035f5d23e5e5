/*
 * Each invocation builds a new ContactsModel; nothing is cached between calls.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.repository.ContactsModel

internal object ContactsModelProvider2: () -> ContactsModel{
    override fun invoke(): ContactsModel {
        return ContactsModel()
    }
}
