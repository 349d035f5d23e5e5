package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.entity.ContactsItem

/**
 * Hands the confirmed picks to the screen that started the selection, then forgets them.
 */
class SelectAssist private constructor() {
    var listener: ((List<ContactsItem>) -> Unit)? = null

    fun selectItems(items: List<ContactsItem>) {
        val picked = items.toList()
        SelectManager.selectData.selectContacts.clear()
        listener?.invoke(picked)
    }

    companion object {
        val instance = SelectAssist()
    }
}
