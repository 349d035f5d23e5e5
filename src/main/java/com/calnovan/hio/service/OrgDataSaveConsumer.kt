/*
 * Handles the organization list response. A null body clears the shared success flag and ends the
 * update at once. Otherwise the list is saved in one Realm transaction, which also fills the
 * shared departmentList.
 */
package com.calnovan.hio.service

import com.calnovan.hio.service.OrgUpdateService.departmentList
import com.calnovan.hio.service.OrgUpdateService.departmentSize
import com.calnovan.hio.service.OrgUpdateService.finishUpdate
import com.calnovan.hio.service.OrgUpdateService.success
import com.calnovan.hio.data.local.RealmHelper
import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.org.OrganizationData
import io.reactivex.functions.Consumer

internal object OrgDataSaveConsumer : Consumer<ApiResponse<OrganizationData>> {
    override fun accept(apiResponse: ApiResponse<OrganizationData>) {
        val orgListData = apiResponse.data ?: run {
            success = false
            finishUpdate()
            // Returns from accept itself, so no transaction runs and departmentSize is left
            // unchanged.
            return@accept
        }
        val orgList = orgListData.list
        RealmHelper.instance.realm.use { realm ->
            realm.executeTransaction(OrgListSaveTransaction(realm, orgList))
        }
        // Read after the transaction commits, so it includes the records OrgListSaveTransaction
        // appended.
        departmentSize = departmentList.size
    }
}
