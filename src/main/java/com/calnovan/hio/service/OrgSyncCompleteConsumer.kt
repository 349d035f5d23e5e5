/*
 * Chooses the next sync step after an organization listing completes. Pending user records in
 * userList take priority and go to updateUsers. With no pending users, the update finishes when no
 * departments remain, or moves on to the next department.
 */
package com.calnovan.hio.service

import com.calnovan.hio.service.OrgUpdateService.departmentSize
import com.calnovan.hio.service.OrgUpdateService.finishUpdate
import com.calnovan.hio.service.OrgUpdateService.loadNextDepartment
import com.calnovan.hio.service.OrgUpdateService.updateUsers
import com.calnovan.hio.service.OrgUpdateService.userList
import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.org.OrgDTO
import com.calnovan.hio.data.org.OrganizationList
import io.reactivex.functions.Consumer

internal class OrgSyncCompleteConsumer(
    private val key: String,
    private val orgDto: OrgDTO
) : Consumer<ApiResponse<OrganizationList>> {
    override fun accept(organizationListApiResponse: ApiResponse<OrganizationList>) {
        if (userList.isEmpty()) {
            if (departmentSize <= 0) {
                finishUpdate()
            } else {
                loadNextDepartment(key)
            }
        } else {
            // A null body falls back to "0" as the update time.
            val updateTime = organizationListApiResponse.data?.updateTime ?: "0"
            updateUsers(orgDto, key, updateTime)
        }
    }
}
