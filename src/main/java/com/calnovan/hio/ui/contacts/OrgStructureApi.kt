package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.entity.ContactsBean
import com.calnovan.hio.data.org.OrgItem
import com.calnovan.park.base.ui.Presenter

/**
 * Contract of OrgStructurePresenter: the org tree requests of the structure screen.
 */
interface OrgStructureApi : Presenter<OrgTreeView> {
    fun loadCompanyEffective(tendId: String)
    fun setUserChecked2(flag: Boolean, orgIdGet: String, index: Int, userId: String, flag2: Int, flag3: Int)
    fun saveUserSort(organizationId: String, dataList: List<OrgItem>)
    fun saveDeptSort(tendId: String, dataList: List<OrgItem>)
    fun moveUser(tendId: String, orgId: String, desId: String, sourceId: String, dragType: String, list: List<OrgItem>, sourceOrgId: String)
    fun moveDept(desId: String, sourceId: String, dragType: String, list: List<OrgItem>, tendId: String)
    fun setOrgDepartmentChecked2(flag: Boolean, orgIdGet: String, orgId: String, index: Int, flag2: Int, flag3: Int)
    fun loadOrgDepartments(orgId: String, flag: Boolean, index: Int)
    fun loadOrgStructure(orgId: String, flag: Int, flag2: Boolean, index: Int)
    fun setOrgChecked2(flag: Boolean, orgIdGet: String, index: Int, orgId: String, flag2: Int, tag: Int)
    fun addMembers(orgId: String, groupName: String?, addMembersData: List<ContactsBean>)
}
