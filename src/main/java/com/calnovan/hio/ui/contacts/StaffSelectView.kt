/*
 * View contract for staff selection, called by the staff callbacks; showResult and showDepartInfo
 * take nullable values, so implementations must handle null.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.entity.DepartInfoData
import com.calnovan.hio.data.org.SelectedUserData
import com.calnovan.park.base.ui.BaseView

interface StaffSelectView : BaseView {
    fun showSelectedUsers(result: List<SelectedUserData>)
    fun showLoading()
    fun hideLoading()
    fun showError(error: String)
    fun showResult(result: String?)
    fun showDepartInfo(departInfoData: DepartInfoData?)
}
