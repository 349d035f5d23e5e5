/*
 * Realm transaction body for DepartmentCountFunction: stores the department's success with the
 * parent's updateTime and argument 2, then posts its children with a true flag.
 */
package com.calnovan.hio.service

import com.calnovan.hio.service.OrgUpdateService.postOrgChildren
import com.calnovan.hio.data.local.RLMUpdateRecordHelper
import io.realm.Realm

internal class DepartmentSuccessTransaction(private val realm: Realm, private val parent: DepartmentCountFunction) : Realm.Transaction {
    override fun execute(r: Realm?) {
        RLMUpdateRecordHelper.instance.updateDepartmentSuccess(realm, parent.orgDto, parent.updateTime, 2)
        postOrgChildren(parent.orgDto, true)
    }
}
