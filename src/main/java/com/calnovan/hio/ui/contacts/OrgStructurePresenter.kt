/*
 * Presenter for an organisation tree view that turns each request into an OrgModel call. The model
 * gets a callback bound to this presenter, through which results reach the view. Most calls pass
 * the returned disposable to addDisposable. The two sort-save methods renumber items of one type
 * by their list position, strip other item types, and send what remains.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.entity.ContactsBean
import com.calnovan.hio.data.entity.OrgDeptMoveDTO
import com.calnovan.hio.data.entity.OrgUserMoveDTO
import com.calnovan.hio.data.org.OrgDepartment
import com.calnovan.hio.data.org.OrgItem
import com.calnovan.hio.data.org.OrgUser
import com.calnovan.hio.data.repository.OrgModel
import com.calnovan.park.base.ui.BasePresenter

/**
 * @desc:组织架构的Presenter层
 */
class OrgStructurePresenter : BasePresenter<OrgTreeView>(), OrgStructureApi {
    /**
     * Built on first use, so an OrgModel is created only once a request is made.
     */
    private val model by lazy { OrgModel() }
    override fun loadCompanyEffective(tendId: String) {
        val disposable = model.getCompanyEffective(tendId, TenantCallback(this))
        addDisposable(disposable)
    }

    override fun setUserChecked2(flag: Boolean, orgIdGet: String, index: Int, userId: String, flag2: Int, flag3: Int) {
        val disposable = model.setUserChecked(flag, orgIdGet, index, userId, flag2, flag3, OrgResultCallback(this))
        addDisposable(disposable)
    }

    override fun saveUserSort(organizationId: String, dataList: List<OrgItem>) {
        // 成员项(类型1)按当前顺序重新排序
        dataList.filter { it.getItemType() == 1 }.map { it as OrgUser }.forEachIndexed { index, orgUser -> orgUser.sort = index }
        // The sort values are written into the caller's own OrgUser objects before the copy is
        // made, so the caller's list keeps the new numbering. The copy only drops rows. Example:
        // [dept(4), user A(1), header(2), user B(1)] sets A.sort=0 and B.sort=1, then sends [A,
        // B].
        val setDatalist = dataList.toMutableList()
        // Only types 4, 2, 3 and 8 are removed, so items of any other type are sent along with the
        // users.
        setDatalist.removeAll { it.getItemType() == 4 }
        setDatalist.removeAll { it.getItemType() == 2 }
        setDatalist.removeAll { it.getItemType() == 3 }
        setDatalist.removeAll { it.getItemType() == 8 }
        val disposable = model.setUserDataSave(organizationId, setDatalist)
        addDisposable(disposable)
    }

    override fun saveDeptSort(tendId: String, dataList: List<OrgItem>) {
        // 部门项(类型4)按当前顺序重新排序
        dataList.filter { it.getItemType() == 4 }.map { it as OrgDepartment }.forEachIndexed { index, orgDepartment -> orgDepartment.sort = index }
        // Same as saveUserSort but for departments: type-4 items are numbered 0, 1, 2… in list
        // order, and types 1, 2, 3 and 8 are removed before the save.
        val setDatalist = dataList.toMutableList()
        setDatalist.removeAll { it.getItemType() == 1 }
        setDatalist.removeAll { it.getItemType() == 2 }
        setDatalist.removeAll { it.getItemType() == 3 }
        setDatalist.removeAll { it.getItemType() == 8 }
        val disposable = model.setDeptDataSave(tendId, setDatalist)
        addDisposable(disposable)
    }

    override fun moveUser(tendId: String, orgId: String, desId: String, sourceId: String, dragType: String, list: List<OrgItem>, sourceOrgId: String) {
        // Only the DTO fields reach the model. The list and sourceOrgId go to
        // DeleteUserNameCallback instead.
        addDisposable(model.getMoveUser(OrgUserMoveDTO(tendId, orgId, desId, sourceId, dragType), DeleteUserNameCallback(this, list, sourceOrgId)))

    }

    override fun moveDept(desId: String, sourceId: String, dragType: String, list: List<OrgItem>, tendId: String) {
        val moveDeptDTO = OrgDeptMoveDTO(desId, sourceId, dragType, tendId)
        // As in moveUser, the model gets only the DTO, and the list is handed to
        // DeleteUserCallback.
        addDisposable(model.getMoveDept(moveDeptDTO, DeleteUserCallback(this, list)))
    }

    override fun setOrgDepartmentChecked2(flag: Boolean, orgIdGet: String, orgId: String, index: Int, flag2: Int, flag3: Int) {
        model.setOrgDepartmentChecked(flag, orgIdGet, orgId, index, flag2, flag3, OrgDepartmentCallback2(this))
    }

    override fun loadOrgDepartments(orgId: String, flag: Boolean, index: Int) {
        addDisposable(model.getOrgDepartmentList(orgId, OrgDepartmentCallback(this), flag, index))
    }

    override fun loadOrgStructure(orgId: String, flag: Int, flag2: Boolean, index: Int) {
        // flag, flag2 and index are passed to the model unchanged, alongside the callback.
        addDisposable(model.getOrgStructureList(orgId, OrgResultCallback2(this), flag, flag2, index))
    }

    override fun setOrgChecked2(flag: Boolean, orgIdGet: String, index: Int, orgId: String, flag2: Int, tag: Int) {
        addDisposable(model.setOrgChecked(flag, orgIdGet, index, orgId, flag2, tag, OrgListCallback(this)))
    }

    override fun addMembers(orgId: String, groupName: String?, addMembersData: List<ContactsBean>) {
        model.addMembersMulty(orgId, groupName, addMembersData, ContactsStringCallback(this))
    }
}
