/*
 * View contract for organization and department screens; a presenter calls these to show org lists
 * with or without a path, department details, departments, members, delete and update results, and
 * errors.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.entity.OrgDepartmentResultBean
import com.calnovan.hio.data.org.OrgItem
import com.calnovan.hio.data.org.OrgPath
import com.calnovan.park.base.ui.BaseView

interface ContactsView3 : BaseView {

    fun showOrgList(data: List<OrgItem>, orgSid: Int, currentSid: Int)
    fun showOrgListWithPath(data: List<OrgItem>, orgSid: Int, currentSid: Int, organizationPath: List<OrgPath>?)
    fun showDepartmentInfo(dataBean: OrgDepartmentResultBean?)
    fun showDepartments(departments: MutableList<OrgItem>, msg: String?)
    fun showOrgUsers(data: MutableList<OrgItem>, msg: String?)
    fun showDeleteResult(sid: String)
    fun showDepartmentResult(result: String, msg: String?)
    fun showFailure(code: Int, msg: String?)
    fun showErrorCode(code: Int, msg: String?)
    fun showToast(msg: String?)

}
