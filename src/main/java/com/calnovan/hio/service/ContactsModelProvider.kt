/*
 * Factory function that builds a new ContactsModel on every call; SyncScheduler hands it to lazy,
 * so only one model is created, on first use.
 */
package com.calnovan.hio.service

import com.calnovan.hio.data.repository.ContactsModel

internal class ContactsModelProvider : () -> ContactsModel {
    override fun invoke(): ContactsModel = ContactsModel()
    companion object {
        val instance = ContactsModelProvider()
    }
}
