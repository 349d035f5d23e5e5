/*
 * Realm transaction body for DepartmentFailedConsumer: marks the parent's OrgDTO as failed with
 * argument 2, then posts its children with a false flag.
 */
package com.calnovan.hio.service

import com.calnovan.hio.service.OrgUpdateService.postOrgChildren
import com.calnovan.hio.data.local.RLMUpdateRecordHelper
import io.realm.Realm

internal class DepartmentFailedTransaction(private val realm: Realm, private val parent: DepartmentFailedConsumer) : Realm.Transaction {
    override fun execute(r: Realm?) {
        RLMUpdateRecordHelper.instance.updateDepartmentFailed(realm, parent.orgDto, 2)
        postOrgChildren(parent.orgDto, false)
    }
}
