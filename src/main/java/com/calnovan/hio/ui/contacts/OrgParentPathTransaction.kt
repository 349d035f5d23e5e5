/*
 * Realm transaction that clears the temp users' current marks and, when target.keyword is
 * non-null, marks it current. It returns through result the orgId of the parent path found for
 * target's userId and orgId, or null if none is found. Every helper call uses the constructor's
 * realm.
 */
package com.calnovan.hio.ui.contacts

import io.realm.Realm
import com.calnovan.hio.data.local.RLMOrganizationHelper
import com.calnovan.hio.data.local.RLMTempUserHelper
import kotlin.jvm.internal.Ref

internal class OrgParentPathTransaction(private val realm: Realm, private val target: CompanyTask, private val result: Ref.ObjectRef<String>) : Realm.Transaction {

    override fun execute(realm: Realm) {
        RLMTempUserHelper.getInstance().clearCurrent(this.realm)
        val orgParentPath = RLMOrganizationHelper.getInstance().getOrgParentPath(this.realm, target.userId, target.orgId)
        val keyword = target.keyword
        if (keyword != null) {
            RLMTempUserHelper.getInstance()
                    .updateUserListCurrent(this.realm, listOf(keyword))
        }
        result.element = if (orgParentPath != null) orgParentPath.orgId else null
    }
}
