/*
 * Declares what a work-info presenter offers its WorkInfoView2: loading by query, deleting a
 * worker, and updating work info. Every argument except the query is nullable.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.dto.QueryWorkInfoDTO
import com.calnovan.hio.data.entity.QueryWorkInfoData

import com.calnovan.park.base.ui.Presenter

interface WorkInfoPresenterContract: Presenter<WorkInfoView2> {
    fun loadWorkInfo(dto: QueryWorkInfoDTO)
    fun deleteWorker(workUserId: String?, tenantId: String?, companyName: String?)
    fun updateWorkInfo2(orgId: String?, tenantId: String?, userId: String?, workInfo: QueryWorkInfoData?)
}
