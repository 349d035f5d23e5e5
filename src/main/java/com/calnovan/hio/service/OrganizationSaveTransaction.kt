/*
 * Realm transaction that stores an OrganizationList and then records a department status for the
 * same list. It runs two helper writes in order: first the organization list, then the update
 * record.
 */
package com.calnovan.hio.service

import com.calnovan.hio.data.local.RLMOrganizationHelper
import com.calnovan.hio.data.local.RLMUpdateRecordHelper
import com.calnovan.hio.data.org.OrganizationList
import io.realm.Realm

internal class OrganizationSaveTransaction(
    private val realm: Realm,
    private val orgListConsumer: OrgListConsumer,
    private val list: OrganizationList
) : Realm.Transaction {

    override fun execute(transactionRealm: Realm) {
        // Both writes happen in one transaction, so when this runs through executeTransaction, an
        // exception from either write cancels both.
        RLMOrganizationHelper.getInstance().updateOrgList(realm, list)
        RLMUpdateRecordHelper.getInstance().insertDepartmentStatus(realm, list, 4)
    }

}
