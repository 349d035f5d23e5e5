package com.calnovan.hio.service

import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.org.OrgDTO
import com.calnovan.hio.data.org.OrganizationList
import io.reactivex.functions.Consumer

internal class OrgSyncCompleteConsumer(
    private val key: String,
    private val orgDto: OrgDTO
) : Consumer<ApiResponse<OrganizationList>> {
    /**
     * Users queued in userList are synced first. Only when none remain does it move on to the next
     * department or finish.
     */
    override fun accept(organizationListApiResponse: ApiResponse<OrganizationList>) {
        if (userList.isEmpty()) {
            if (departmentSize <= 0) {
                finishUpdate()
            } else {
                loadNextDepartment(key)
            }
        } else {
            // A missing data field falls back to "0" as the update time.
            val updateTime = organizationListApiResponse.data?.updateTime ?: "0"
            updateUsers(orgDto, key, updateTime)
        }
    }
}
