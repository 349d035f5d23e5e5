/*
 * Its function type lets it be passed wherever a ContactsModel factory function is expected.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.data.repository.ContactsModel

/**
 * 每次调用都创建一个新的 [ContactsModel]。
 */
internal object ContactsModelFactory : () -> ContactsModel {
    override fun invoke(): ContactsModel {
        return ContactsModel()
    }
}
