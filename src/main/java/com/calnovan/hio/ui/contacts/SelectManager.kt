package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.entity.ContactsItem

/**
 * Holds the picks of a multi-select that is confirmed from the select screen's top bar.
 */
object SelectManager {
    /** chooseType of a multi-select confirmed from the top bar (0 browse, 1 single pick, 2 multi pick, 4 share). */
    const val SELECT_TYPE_MULTI_TOP = 2

    val selectData = SelectData()

    class SelectData {
        val selectContacts: MutableList<ContactsItem> = mutableListOf()
    }
}
