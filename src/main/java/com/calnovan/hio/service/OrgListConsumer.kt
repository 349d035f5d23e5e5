/*
 * Handles one organization's child listing. The members are always saved first. If child
 * organizations exist, they are stored and the shared userList is refilled from pending update
 * records. Otherwise the parent is marked successful at once and its children are posted.
 */
package com.calnovan.hio.service

import com.calnovan.hio.service.OrgUpdateService.postOrgChildren
import com.calnovan.hio.service.OrgUpdateService.saveMembers
import com.calnovan.hio.service.OrgUpdateService.userList
import com.calnovan.hio.data.local.RLMUpdateRecordHelper
import com.calnovan.hio.data.local.RealmHelper
import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.org.OrgDTO
import com.calnovan.hio.data.org.OrganizationList
import io.reactivex.functions.Consumer

internal class OrgListConsumer(
    val orgDto: OrgDTO
) : Consumer<ApiResponse<OrganizationList>> {
    override fun accept(organizationListApiResponse: ApiResponse<OrganizationList>) {
        // A response with null data does nothing: no members are saved, no record changes and
        // nothing is posted.
        organizationListApiResponse.data?.let {
            val organizationList = it.organizationList
            val updateTime = it.updateTime
            val members = it.userList
            saveMembers(members)
            if (organizationList.isNotEmpty()) {
                RealmHelper.instance.realm.use { realm ->
                    realm.executeTransaction(OrganizationSaveTransaction(realm, this, it))
                    //Organization下的department更新记录放到 userList 中
                    userList.clear()
                    // Runs inside use, after the save transaction, so the query sees the newly
                    // stored organizations; it is queried with arguments 4 and 50.
                    userList.addAll(RLMUpdateRecordHelper.instance.getUpdateDepartmentList(realm, 4, 50))
                }
            } else {
                // Uses the helper overload without a Realm, because no Realm is open in this
                // branch.
                RLMUpdateRecordHelper.instance.updateDepartmentSuccess(orgDto, updateTime, 2)
                postOrgChildren(orgDto, true)
            }
        }
    }
}
