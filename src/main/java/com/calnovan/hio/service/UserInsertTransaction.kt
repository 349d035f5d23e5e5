/*
 * Realm transaction body that inserts or updates the given member list through RLMUserHelper.
 */
package com.calnovan.hio.service

import com.calnovan.hio.data.local.RLMUserHelper
import com.calnovan.hio.data.org.OrgMember
import io.realm.Realm

internal class UserInsertTransaction(private val realm: Realm, private val users: List<OrgMember>) : Realm.Transaction {
    override fun execute(r: Realm?) {
        RLMUserHelper.instance.insertOrUpdateUser(realm, users)
    }
}
