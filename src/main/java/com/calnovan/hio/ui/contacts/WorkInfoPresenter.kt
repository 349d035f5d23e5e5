/*
 * Contract for a presenter bound to a WorkInfoView that queries, adds, updates and deletes a
 * company member's work records; most calls need a non-null tendId, while orgId may be null.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.dto.QueryWorkInfoDTO
import com.calnovan.hio.data.entity.CreateCompanyMemberItem
import com.calnovan.hio.data.org.OrgPath

import com.calnovan.park.base.ui.Presenter

interface WorkInfoPresenter : Presenter<WorkInfoView> {
    fun queryWorkInfo(dto: QueryWorkInfoDTO)
    fun deleteWorker(userId: String?, tendId: String, orgId: String?)
    fun updateBusinessInfo2(deleteJobs: List<String>, dataList: List<CreateCompanyMemberItem>, tendId: String, orgId: String?)
    fun addCompanyMembers(isAdd: Boolean, dataList: List<CreateCompanyMemberItem>, travel: OrgPath?, tendId: String)
    fun runInBackground(key: String?, notUseValue: String?, tendId: String, type: Int)
}
