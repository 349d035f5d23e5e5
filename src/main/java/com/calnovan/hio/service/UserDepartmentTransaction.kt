/*
 * Realm transaction body that stores a department's users and marks that department successful
 * with its updateTime and argument 4.
 */
package com.calnovan.hio.service

import com.calnovan.hio.data.local.RLMUpdateRecordHelper
import com.calnovan.hio.data.local.RLMUserHelper
import com.calnovan.hio.data.org.OrgDTO
import com.calnovan.hio.data.org.OrgMember
import com.calnovan.hio.data.org.OrgUserData
import io.realm.Realm

internal class UserDepartmentTransaction(
    private val realm: Realm,
    private val users: List<OrgMember>,
    private val updateTime: String,
    private val userData: OrgUserData,
    private val department: OrgDTO
) : Realm.Transaction {
    /**
     * Both writes use the constructor's Realm in the same transaction, so users and the success
     * record commit together.
     */
    override fun execute(r: Realm?) {
        RLMUserHelper.instance.insertOrUpdateUser(realm, users)
        RLMUpdateRecordHelper.instance.updateDepartmentSuccess(realm, department, updateTime, 4)
    }
}
