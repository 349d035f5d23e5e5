package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.entity.OrgDepartmentResultBean
import com.calnovan.hio.data.org.OrgItem
import com.calnovan.hio.data.org.OrgPath
import com.calnovan.park.base.ui.BaseView

/**
 * The org tree screen as OrgStructurePresenter and its callbacks drive it.
 */
interface OrgTreeView : BaseView {
    fun showMessage(message: String)
    fun showCodeError(code: Int, msg: String)
    fun showOrgAndPaths(list: MutableList<OrgItem>?, total: Int, selectedNumber: Int, pathList: MutableList<OrgPath>?)
    fun showOrgItems(list: MutableList<OrgItem>?, total: Int, selectedNumber: Int)
    fun showDepartmentResult(data: OrgDepartmentResultBean)
    fun showDepartmentCodeError(code: Int, msg: String)
    fun showError(message: String?)
    fun onUserSortSaved(list: MutableList<OrgItem>, messsage: String)
    fun showSourceError(sourceOrgId: String, message: String)
    fun onDeptSortSaved(list: MutableList<OrgItem>, messsage: String)
}
