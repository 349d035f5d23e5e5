/*
 * Presenter for department screens that loads selected users through OrgModel and queries, updates
 * or deletes departments through CompanyModel, both created lazily on first use.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.dto.UpdateDepartDTO
import com.calnovan.hio.data.org.OrgPath
import com.calnovan.hio.data.repository.CompanyModel
import com.calnovan.hio.data.repository.OrgModel
import com.calnovan.park.base.ui.BasePresenter

class DepartPresenter : BasePresenter<StaffSelectView>(), ContactsSelectPresenter {
    private val model: CompanyModel by lazy(CompanyModelProvider)
    private val orgModel : OrgModel by lazy(OrgModelFactory5.instance)

    //加载选中的用户列表
    fun loadSelectedUsers(id: Int) {
        orgModel.getSelectedUserList(id, 3, 1, SelectedUsersCallback3(this))
    }

    //查询部门详情
    fun loadDepartInfo(tendId: String, mOrgPath: OrgPath){
        addDisposable(model.queryDepartInfo(tendId, mOrgPath, DepartInfoCallback(this)))
    }
    //修改部门信息
    fun updateDepart(updateDepartDTO: UpdateDepartDTO){
        addDisposable(model.updateDepartInfo(updateDepartDTO, CompanyIdCallback(this)))
    }
    //删除部门
    fun deleteDepart(mSelectedOrganizationSid: String?, orgSid: String) {
        // Only delete shows loading before its request; the other calls leave the view alone here.
        view?.showLoading()
        // mSelectedOrganizationSid may be null and is passed to the model unchanged.
        addDisposable(model.deleteDepartment(mSelectedOrganizationSid, orgSid, StaffStringCallback(this)))
    }

}
