/*
 * Success callback for the updateGroupAll subscription in SyncScheduler, which is intent type 4.
 * It receives the group list response and does not read it.
 */
package com.calnovan.hio.service

import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.user.GroupUserData
import io.reactivex.functions.Consumer

internal class GroupAllConsumer : Consumer<ApiResponse<List<GroupUserData>>> {
    override fun accept(apiResponse: ApiResponse<List<GroupUserData>>?) {
    }
    companion object {
        val instance = GroupAllConsumer()
    }
}
