/*
 * Builds a fresh ContactsModel on every invocation, acting as a function value.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.repository.ContactsModel

private object ContactsModelFactory2 : () -> ContactsModel {
  override fun invoke(): ContactsModel {
    return ContactsModel()
  }
}
