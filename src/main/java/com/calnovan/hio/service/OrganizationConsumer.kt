/*
 * Success callback for one organization fetch, and the step that advances the department loop in
 * OrgUpdateService. It reads the response's update time. If any departments are queued, it loads
 * the next one; otherwise it finishes the update with that time.
 */
package com.calnovan.hio.service

import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.org.OrganizationData
import io.reactivex.functions.Consumer

internal class OrganizationConsumer : Consumer<ApiResponse<OrganizationData>> {
    override fun accept(data: ApiResponse<OrganizationData>?) {
        // Any null along the chain falls back to "0": a null response, null data or null
        // updateTime all give the timestamp "0".
        val timestamp = data?.data?.updateTime ?: "0"
        if (OrgUpdateService.departmentList.isNotEmpty()) {
            OrgUpdateService.loadNextDepartment(timestamp)
        } else
            OrgUpdateService.finishUpdate(timestamp)
    }

    companion object {
        val instance = OrganizationConsumer()
    }
}
