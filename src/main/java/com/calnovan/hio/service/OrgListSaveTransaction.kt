/*
 * Syncs the stored company set with the received list inside one transaction. Each received entry
 * gets a status record and an update, and its tendId is kept. Stored companies whose ids were not
 * received are deleted. Pending department records are then appended to the shared departmentList.
 */
package com.calnovan.hio.service

import com.calnovan.hio.service.OrgUpdateService.departmentList
import com.calnovan.hio.data.local.RLMOrganizationHelper
import com.calnovan.hio.data.local.RLMUpdateRecordHelper
import com.calnovan.hio.data.org.OrganizationList
import io.realm.Realm

internal class OrgListSaveTransaction(
    private val realm: Realm,
    private val orgList: List<OrganizationList>
) : Realm.Transaction {
    override fun execute(r: Realm?) {
        val deletedCompanyIds = RLMOrganizationHelper.instance.getAllCompanyTendId(realm)
        val insertIds = arrayListOf<String>()
        orgList.forEach {
            RLMUpdateRecordHelper.instance.insertDepartmentStatus(realm, it, 2)
            RLMOrganizationHelper.instance.updateOrgList(realm, it)
            insertIds.add(it.tendId)
        }
        // Example: stored {A, B, C} and received {B, D} leave {A, C}, which are deleted. If
        // nothing is received, every stored company is deleted.
        if (deletedCompanyIds.isNotEmpty() && insertIds.isNotEmpty()) {
            deletedCompanyIds.removeAll(insertIds)
        }
        deletedCompanyIds.forEach {
            RLMOrganizationHelper.instance.deleteCompany(realm, it)
        }
        departmentList.addAll(RLMUpdateRecordHelper.instance.getUpdateDepartmentList(realm, 2, 1))
    }
}
