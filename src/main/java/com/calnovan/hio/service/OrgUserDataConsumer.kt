/*
 * Forwards a department's user-data body, which may be null, to OrgUpdateService.saveUserData
 * together with its OrgDTO.
 */
package com.calnovan.hio.service

import com.calnovan.hio.service.OrgUpdateService.saveUserData
import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.org.OrgDTO
import com.calnovan.hio.data.org.OrgUserData
import io.reactivex.functions.Consumer

internal class OrgUserDataConsumer(
    private val orgDto: OrgDTO
) : Consumer<ApiResponse<OrgUserData?>> {
    override fun accept(apiResponse: ApiResponse<OrgUserData?>) {
        saveUserData(orgDto, apiResponse.data)
    }
}
