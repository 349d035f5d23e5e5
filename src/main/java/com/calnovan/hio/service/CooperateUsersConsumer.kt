/*
 * Success callback for the type 3 request in SyncScheduler.handleIntent. It receives the
 * cooperating-user response from updateMyCooperateCompany and does not read it.
 */
package com.calnovan.hio.service

import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.org.CooperateUserData
import io.reactivex.functions.Consumer

internal class CooperateUsersConsumer : Consumer<ApiResponse<List<CooperateUserData>>> {
    override fun accept(apiResponse: ApiResponse<List<CooperateUserData>>?) {
    }
    companion object {
        val instance = CooperateUsersConsumer()
    }
}
