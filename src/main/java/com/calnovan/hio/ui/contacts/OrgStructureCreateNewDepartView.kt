/*
 * View contract for the create-department screen, called by CreateDepartmentCallback2.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.park.base.ui.BaseView

interface OrgStructureCreateNewDepartView : BaseView {
    fun showCreatedDepartment(department: String)
    fun hideLoading()
    fun showError(error: String)
}
