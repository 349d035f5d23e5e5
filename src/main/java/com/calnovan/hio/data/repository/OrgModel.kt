/*
 * Builds the organization and contact picker data from local Realm storage and runs the related
 * organization network requests. The selection lives in a temp-user store that holds two id lists.
 * Items whose id is in the "current" list are marked with status 2, and items in the "checked"
 * list with status 3. Where the code sets them, 1 means unchecked and 4 disabled. The public
 * set*Checked methods first change the current list inside a Realm transaction, either through
 * setChecked or inline, and then call the matching loader, so the callback receives freshly marked
 * data. The loaders run on an IO scheduler through SchedulerUtils.executeOnIo and open a Realm
 * inside the task, which use closes afterwards; idType picks which id field is compared and
 * chooseType whether marking happens at all.
 */
package com.calnovan.hio.data.repository

import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.api.OrganizationApi
import com.calnovan.hio.api.WorkApi
import com.calnovan.hio.data.net.ApiClient
import com.calnovan.hio.data.net.ApiException
import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.net.rx.CallableTask
import com.calnovan.hio.net.rx.SchedulerUtils
import com.calnovan.hio.data.bean.BaseBean
import com.calnovan.hio.data.dto.SendFriendInviteDTO
import com.calnovan.hio.data.dto.SimpleInviteDTO
import com.calnovan.hio.data.dto.TenantDTO
import com.calnovan.hio.data.entity.ContactsBean
import com.calnovan.hio.data.entity.ContactsRecentPerson
import com.calnovan.hio.data.entity.ContactsStarList
import com.calnovan.hio.data.entity.ContactsStarSelectResult
import com.calnovan.hio.data.entity.CurrentTenantData
import com.calnovan.hio.data.entity.OrgDepartmentResultBean
import com.calnovan.hio.data.entity.OrgDeptMoveDTO
import com.calnovan.hio.data.entity.OrgResultBean
import com.calnovan.hio.data.entity.OrgUserMoveDTO
import com.calnovan.hio.data.entity.OutSideContactsBean
import com.calnovan.hio.data.entity.OutsideMainWrapper
import com.calnovan.hio.data.entity.PartnerWraper
import com.calnovan.hio.data.entity.SearchUser
import com.calnovan.hio.data.entity.SendFriendInviteData
import com.calnovan.hio.data.local.RLMFriendHelper
import com.calnovan.hio.data.local.RLMOrganizationHelper
import com.calnovan.hio.data.local.RLMOutsideHelper
import com.calnovan.hio.data.local.RLMPartnerHelper
import com.calnovan.hio.data.local.RLMTempUserHelper
import com.calnovan.hio.data.local.RLMUserHelper
import com.calnovan.hio.data.local.RealmHelper
import com.calnovan.hio.data.org.OrgAddDepartment
import com.calnovan.hio.data.org.OrgCheckAll
import com.calnovan.hio.data.org.OrgDepartment
import com.calnovan.hio.data.org.OrgItem
import com.calnovan.hio.data.org.OrgSpace
import com.calnovan.hio.data.org.OrgUser
import com.calnovan.hio.data.org.RecentlyData
import com.calnovan.hio.data.org.SelectedUserData
import com.calnovan.hio.data.org.StaffData
import com.calnovan.hio.data.user.User
import com.calnovan.hio.service.OrgUpdateService
import com.calnovan.park.base.utils.AccountHelper

import io.reactivex.disposables.Disposable
import io.realm.Realm

/**
 * Holds no fields of its own, so each call reads Realm or the network anew and one instance can be
 * shared between screens.
 */
class OrgModel {

    /**
     * Folds the rows of one level into a single status for the check-all row. Only type-4 items
     * that are OrgDepartment and type-1 items that are OrgUser count toward n. Example: 5 counted
     * items with 2 checked, 2 half and 1 disabled give 2+2+1 = 5, so 2. With 2 checked and 3
     * unchecked no condition holds, so the result is 1. With no counted items, check == n == 0 and
     * the result is 3.
     */
    private fun getCheckedAllStatus(list: List<OrgItem>): Int {
        var n = 0
        var check = 0
        var check_no_half = 0
        var disable = 0
        for (item in list) {
            when (item.getItemType()) {
                // A department counts toward n, but a disabled department adds to no tally, so it
                // keeps the result from reaching 2 or 3; the disable tally is kept for users only.
                4 -> if (item is OrgDepartment) {
                    n += 1
                    when (item.checkStatus) {
                        3 -> check += 1   // 完全选中
                        2 -> check_no_half += 1   // 半选
                    }
                }
                1 -> if (item is OrgUser) {
                    n += 1
                    when (item.checkStatus) {
                        3 -> check += 1   // 完全选中
                        2 -> check_no_half += 1  // 半选
                        4 -> disable += 1    // 禁用
                    }
                }
            }
        }
        // 如果选中数量和有效条目数一样 则全部选中
        // 如果半选数量 和 有效条目数一样 或者 半选加选中(加禁用)数量等于有效条目数 半选
        // 其余 没选中
        return if (check == n) {
            3
        } else if (check_no_half == n || check_no_half + check == n || check_no_half + check + disable == n) {
            2
        } else {
            1
        }
    }

    /**
     * Grades a department from the user ids under it: 3 when every id is in bothCheckedList, 2
     * when every id is in one of the two lists, otherwise 1. An id found in both lists counts as
     * checked because that test comes first. Example: ids [a,b,c] with checked [a] and half [b,c]
     * give 1 + 2 = 3, so 2. An empty id list yields 3, since 0 == 0.
     */
    private fun getCheckedStatus(
        orgUserList: List<String>,
        bothCheckedList: List<String>,
        halfCheckedList: List<String>
    ): Int {
        var checked = 0
        var half = 0
        orgUserList.forEach {
            when {
                bothCheckedList.contains(it) -> checked++
                halfCheckedList.contains(it) -> half++
            }
        }
        return if (checked == orgUserList.size) {
            3
        } else if (half == orgUserList.size || checked + half == orgUserList.size) {
            2
        } else {
            1
        }
    }
    /**
     * Fills resultBean for the department picker. A spacer and the add-department row always lead,
     * followed by another spacer and the child departments of orgId when there are any. When
     * chooseType is not 0, the children are marked from the temp-user lists by their own ids and
     * currentPath is resolved from the current list. pathList is filled only when isPath is true;
     * otherwise the bean keeps what it had.
     */
    private fun getOrgDepartmentResult(
        resultBean: OrgDepartmentResultBean,
        realm: Realm,
        orgId: String,
        isPath: Boolean,
        chooseType: Int
    ) {
        val list = ArrayList<OrgItem>()
        list.add(OrgSpace())
        list.add(OrgAddDepartment())
        val orgList = RLMOrganizationHelper.getInstance()
            .getOrgChildListByParentOrgId(realm, orgId)
        // Declared here so the currentPath step below can reuse it; it stays null when there are
        // no children or chooseType is 0.
        var current: List<String>? = null
        if (orgList.isNotEmpty()) {
            list.add(OrgSpace())
            when {
                chooseType == 0 -> {
                    //无需处理选中状态
                }
                else -> {
                    current = RLMTempUserHelper.getInstance().getUserListCurrent(realm)
                    val checked = RLMTempUserHelper.getInstance().getUserListChecked(realm)
                    updateOrgDepartmentStatus(orgList, current, checked)
                }
            }
            list.addAll(orgList)
        }
        when {
            chooseType == 0 -> {
                //无需处理选中状态
            }
            else -> {
                val orgCurrentListPath =
                    current ?: RLMTempUserHelper.getInstance().getUserListCurrent(realm)
                resultBean.currentPath =
                    RLMOrganizationHelper.getInstance().getOrgCurrentListPath(realm, orgCurrentListPath)
            }
        }
        if (isPath) {
            resultBean.pathList =
                RLMOrganizationHelper.getInstance().getOrgListPath(realm, orgId)
        }
        resultBean.list = list
    }



    /**
     * Builds the list for one organization level: member users first, then child departments, each
     * group preceded by an OrgSpace. With chooseType 0 items keep their stored status and no
     * counts are set. Otherwise users and departments are marked from the temp-user lists, a
     * spacer and a check-all row go to the top, and both counts are filled. getOrgStructureList
     * passes the caller's chooseType, while setOrgChecked and setUserChecked pass 2.
     */
    fun getOrgResult(
        resultBean: OrgResultBean,
        realm: Realm,
        p_org_id: String,
        idType: Int,
        isPath: Boolean,
        chooseType: Int
    ) {
        val list = ArrayList<OrgItem>()
        // Filled by the first branch that needs the selection lists and reused by the later ones.
        var current: List<String>? = null
        var checked: List<String>? = null
        val userList = RLMUserHelper.getInstance().getUserListByOrgId(realm, p_org_id)
        if (userList.isNotEmpty()) {
            list.add(OrgSpace())
            when {
                chooseType == 0 -> {
                    //无需处理选中状态
                }
                else -> {
                    current = RLMTempUserHelper.getInstance().userListCurrent
                    checked = RLMTempUserHelper.getInstance().userListChecked
                    // Users are keyed by the id that idType selects; setUserStatus decides the
                    // precedence between current, checked and workStatus.
                    setUserStatus(userList, current, checked, idType)
                }
            }
            list.addAll(userList)
        }
        val orgList =
            RLMOrganizationHelper.getInstance().getOrgChildListByParentOrgId(realm, p_org_id)
        if (orgList.isNotEmpty()) {
            list.add(OrgSpace())
            when {
                chooseType == 0 -> {
                    //无需处理选中状态
                }
                else -> {
                    // Reuses the lists read for the users and reads them only when there were no
                    // users on this level.
                    current = current ?: RLMTempUserHelper.getInstance().getUserListCurrent(realm)
                    checked = checked ?: RLMTempUserHelper.getInstance().getUserListChecked(realm)
                    updateOrgStatus(realm, orgList, current, checked, idType)
                }
            }
            list.addAll(orgList)
        }
        when {
            chooseType == 0 -> {
                //无需处理选中状态
            }
            else -> {
                // The check-all status is computed before the headers exist, and both headers are
                // then inserted at index 0 in turn. The final order is OrgSpace, OrgCheckAll,
                // OrgSpace, users, OrgSpace, departments. No header is added when the level is
                // empty.
                if (orgList.isNotEmpty() || userList.isNotEmpty()) {
                    list.add(0, OrgCheckAll(getCheckedAllStatus(list)))
                    list.add(0, OrgSpace())
                }
                val current_list = current ?: RLMTempUserHelper.getInstance().getUserListCurrent(realm)
                val check_list = checked ?: RLMTempUserHelper.getInstance().getUserListChecked(realm)
                // Example: 3 ids in current and 2 in checked give currentCount 3 and
                // currentAndCheckedCount 5.
                resultBean.currentCount = current_list.size
                resultBean.currentAndCheckedCount = current_list.size + check_list.size
                }
        }
        if (isPath) {
            resultBean.pathList =
                RLMOrganizationHelper.getInstance().getOrgListPath(realm, p_org_id)
        }
        resultBean.list = list
    }

    /**
     * Loads the partners of userId. Only for chooseType 1 or 2 does it stamp each partner with a
     * status and count the selected ids. Any other chooseType returns the rows as stored, with a
     * count of 0.
     */
    private fun getPartnerData(
        realm: Realm,
        userId: String,
        chooseType: Int,
        idType: Int
    ): PartnerWraper {
        var count = 0
        val partner = RLMPartnerHelper.getInstance().getPartnerFromDB(userId, realm)
        val partnerWraper: PartnerWraper
        if (chooseType != 1
            && chooseType != 2
        ) {
            partnerWraper = PartnerWraper(partner, count)
        } else {
            val current = RLMTempUserHelper.getInstance().getUserListCurrent(realm)
            val checked = RLMTempUserHelper.getInstance().getUserListChecked(realm)
            for (item in partner) {
                // idType 1 and 2 both compare imUserId and 3 compares mobile; any other value
                // leaves no id, which disables the row.
                val checkId = when (idType) {
                    1, 2 -> {
                        item.imUserId
                    }
                    3 -> {
                        item.mobile
                    }
                    else -> {
                        null
                    }
                }
                if (checkId == null) {
                    item.checkStatus = 4
                }
                // These steps run in order and later ones overwrite earlier ones: a current match
                // gives 2, a checked match then gives 3, and a workStatus other than "1" forces 4.
                // A partner that matches neither list keeps the status it was loaded with.
                for (ch in current) {
                    if (ch == checkId) {
                        item.checkStatus = 2
                    }
                }
                for (ch in checked) {
                    if (ch == checkId) {
                        item.checkStatus = 3
                    }
                }
                if (item.workStatus != "1") {
                    item.checkStatus = 4
                }
            }
            // The count covers the whole selection, not only partners: for example, 2 current and
            // 4 checked ids give 6.
            count = current.size + checked.size
            partnerWraper = PartnerWraper(partner, count)
        }
        return partnerWraper
    }

    /**
     * Marks starred contacts the same way getPartnerData marks partners, but with no workStatus
     * check, so only a missing id disables a row. For chooseType other than 1 or 2 the list comes
     * back untouched with a count of 0.
     */
    private fun getStarListCheckState(
        realm: Realm,
        chooseType: Int,
        idType: Int
    ): ContactsStarSelectResult {
        var count = 0
        val starList = RealmHelper.getInstance().getStarList(realm)
        val result: ContactsStarSelectResult
        if (chooseType != 1
            && chooseType != 2
        ) {
            result = ContactsStarSelectResult(count, starList)
        } else {
            val current = RLMTempUserHelper.getInstance().getUserListCurrent(realm)
            val checked = RLMTempUserHelper.getInstance().getUserListChecked(realm)
            // Only idType 1 maps to an id, fid; every other idType yields null. The id lists hold
            // non-null strings, so a null id never matches, and with those types every star row
            // ends at 4.
            val checkId: (star: ContactsStarList) -> String? = {
                var tempStr: String? = null
                if (idType == 1) {
                    tempStr = it.fid
                }
                tempStr
            }
            for (item in starList) {
                val checkIdString = checkId(item)
                if (checkIdString == null) {
                    item.checkStatus = 4
                }
                for (ch in current) {
                    if (ch == checkIdString) {
                        item.checkStatus = 2
                    }
                }
                for (ch in checked) {
                    if (ch == checkIdString) {
                        item.checkStatus = 3
                    }
                }
            }
            count = current.size + checked.size
            result = ContactsStarSelectResult(count, starList)
        }
        return result
    }

    /**
     * Sends one invite request covering all the given contacts, each as its phone number and name,
     * for organization orgId of tenant tendId. The reply's message and its per-contact results are
     * turned into one text by optionInviteresult. After that text is produced,
     * OrgUpdateService.reset() runs on the way to the callback.
     */
    fun addMembersMulty(
        orgId: String,
        tendId: String?,
        addMembersData: List<ContactsBean>,
        callBack: ResultCallback<String>
    ) {
        val inviteModules = addMembersData
            .map { SimpleInviteDTO(it.phonenumber, it.name) }
        // The positional arguments carry the current account uid, the invite list, the literal
        // "2", the tenant id and the org id; the remaining slots are null or 0.
        val params = SendFriendInviteDTO(
            AccountHelper.getUid(),
            inviteModules,
            "2",
            null,
            0,
            null,
            tendId,
            null,
            orgId,
            null,
            null
        )

        // The map and doOnNext steps run only for an emitted response, so an error signal skips
        // both the message building and the reset.
        val observable = SchedulerUtils
            .apiTokenBaseObservable(
                ApiClient.instance
                    .create(OrganizationApi::class.java).sendFriendApply(params)
            )
            .map { apiResult ->
                val res = apiResult.msg
                val resultList = apiResult.data
                optionInviteresult(res, resultList)
            }.doOnNext {
                OrgUpdateService.reset()
            }
        // The Disposable from subscribeObservable is dropped here, so the caller has no handle to
        // cancel this request.
        SchedulerUtils.subscribeObservable(observable, callBack)
    }
    /**
     * 获取当前租户信息
     */
    fun getCompanyEffective(
        tendId: String,
        callBack: ResultCallback<ApiResponse<CurrentTenantData>>
    ): Disposable? {
        // Returns the Disposable from subscribeObservable so the caller can cancel the tenant
        // request; the return inside let leaves the function directly.
        val params = TenantDTO(tendId)
        SchedulerUtils
            .apiTokenBaseObservable(
                ApiClient.instance
                    .create(WorkApi::class.java).getCurrentTenant(params)
            )
            .let {
                return SchedulerUtils.subscribeObservable(it, callBack)
            }
    }

    /**
     * 移动部门
     */
    fun getMoveDept(
        params: OrgDeptMoveDTO,
        callBack: ResultCallback<BaseBean>
    ): Disposable? {
        // Uses the same request pattern as getCompanyEffective and sends the department move to
        // OrganizationApi.moveDepart.
        SchedulerUtils
            .apiTokenBaseObservable(
                ApiClient.instance
                    .create(OrganizationApi::class.java).moveDepart(params)
            )
            .let {
                return SchedulerUtils.subscribeObservable(it, callBack)
            }
    }

    /**
     * 移动成员
     */
    fun getMoveUser(
        params: OrgUserMoveDTO,
        callBack: ResultCallback<BaseBean>
    ): Disposable? {
        // Sends the member move through OrganizationApi.updateUserSort and delivers the reply as a
        // BaseBean.
        SchedulerUtils
            .apiTokenBaseObservable(
                ApiClient.instance
                    .create(OrganizationApi::class.java).updateUserSort(params)
            )
            .let {
                return SchedulerUtils.subscribeObservable(it, callBack)
            }
    }

    /**
     * Runs getOrgDepartmentResult off the main thread and hands the filled bean to callBack. The
     * Realm is obtained inside call(), so it belongs to the IO thread that uses it, and use closes
     * it once the bean is returned.
     */
    fun getOrgDepartmentList(
        orgId: String,
        callBack: ResultCallback<OrgDepartmentResultBean>,
        isPath: Boolean = false,
        chooseType: Int
    ): Disposable? {
        return SchedulerUtils
            .executeOnIo(object : CallableTask<OrgDepartmentResultBean> {
                override fun call(): OrgDepartmentResultBean {
                    RealmHelper.getInstance().realm.use { realm ->
                        val resultBean = OrgDepartmentResultBean()
                        getOrgDepartmentResult(
                            resultBean,
                            realm,
                            orgId,
                            isPath,
                            chooseType
                        )
                        return resultBean
                    }
                }
            }, callBack)
    }

    /**
     * Follows the same pattern for getOrgResult. The defaults give a plain browse: idType 1, no
     * path and chooseType 0, so nothing is marked and no check-all row is added.
     */
    fun getOrgStructureList(
        orgId: String,
        callBack: ResultCallback<OrgResultBean>,
        idType: Int = 1,
        isPath: Boolean = false,
        chooseType: Int = 0
    ): Disposable? {
        return SchedulerUtils
            .executeOnIo(object : CallableTask<OrgResultBean> {
                override fun call(): OrgResultBean {
                    RealmHelper.getInstance().realm.use { realm ->
                        val resultBean = OrgResultBean()
                        getOrgResult(
                            resultBean,
                            realm,
                            orgId,
                            idType,
                            isPath,
                            chooseType
                        )
                        return resultBean
                    }
                }
            }, callBack)
    }

    /**
     * 获取渠道下所有外采联系人
     */
    fun getOutsideContactsData(
        tendId: String,
        mIdType: Int,
        mChooseType: Int,
        callBack: ResultCallback<OutsideMainWrapper>
    ): Disposable? {
        // Reads and marks the tenant's external contacts on IO through the private
        // getOutsideContactsData overload below.
        return SchedulerUtils
            .executeOnIo(object : CallableTask<OutsideMainWrapper> {
                override fun call(): OutsideMainWrapper {
                    RealmHelper.getInstance().realm.use { realm ->
                        return getOutsideContactsData(
                            realm,
                            tendId,
                            mChooseType,
                            mIdType
                        )
                    }
                }
            }, callBack)
    }

    /**
     * 获取合作伙伴联系人列表
     */
    fun getPartnerSelectData(
        tendId: String,
        mIdType: Int,
        mChooseType: Int,
        callBack: ResultCallback<PartnerWraper>
    ): Disposable? {
        // IO wrapper for getPartnerData; the tendId argument becomes the userId that
        // getPartnerData looks partners up by.
        return SchedulerUtils
            .executeOnIo(object : CallableTask<PartnerWraper> {
                override fun call(): PartnerWraper {
                    RealmHelper.getInstance().realm.use { realm ->
                        return getPartnerData(realm, tendId, mChooseType, mIdType)
                    }
                }
            }, callBack)
    }

    fun getRecentlyResult(
        chooseType: Int,
        idType: Int,
        callBack: ResultCallback<RecentlyData>
    ): Disposable? {
        // IO wrapper for the private getRecentlyResult; the synchronous overload further down does
        // the same work on the calling thread.
        return SchedulerUtils
            .executeOnIo(object : CallableTask<RecentlyData> {
                override fun call(): RecentlyData {
                    RealmHelper.getInstance().realm.use { realm ->
                        return getRecentlyResult(realm, chooseType, idType)
                    }
                }
            }, callBack)
    }

    /**
     * Marks search results in place and returns the same list. It takes no chooseType, so it
     * always marks, and it starts every row at 1. Order of overwrites: a null id gives 3, a
     * current match 2, a checked match 3, and a workStatus other than "1" finally gives 4.
     */
    fun getSearchUserCheckState(
        realm: Realm,
        idType: Int,
        list: List<SearchUser>
    ): List<SearchUser> {
        val current = RLMTempUserHelper.getInstance().getUserListCurrent(realm)
        val checked = RLMTempUserHelper.getInstance().getUserListChecked(realm)
        // idType 1 compares mId, 2 oaId and any other value mobile, so a row lacks an id only when
        // that field itself is null.
        val checkId: (searchUser: SearchUser) -> String? = {
            when (idType) {
                1 -> {
                    it.mId
                }
                2 -> {
                    it.oaId
                }
                else -> {
                    it.mobile
                }
            }
        }
        list.forEach {
            val id = checkId(it)
            it.checkState = 1
            if (id == null) {
                it.checkState = 3
            }
            for (ch in current) {
                if (ch == id) {
                    it.checkState = 2
                }
            }
            for (ch in checked) {
                if (ch == id) {
                    it.checkState = 3
                }
            }
            if (it.workStatus != "1") {
                it.checkState = 4
            }
        }
        return list
    }

    /**
     * Resolves the selected ids to users, current ids tagged 2 and checked ids 3. Type 1 gives
     * both, type 2 the checked and type 3 the current. Any other type returns an empty list.
     */
    fun getSelectedContactList(
        realm: Realm,
        idType: Int,
        selectedContactType: Int, // 1 当前与已选 2 已选 3 当前
        sortType: Int
    ): List<SelectedUserData> {
        val current = RLMTempUserHelper.getInstance().getUserListCurrent(realm)
        val checked = RLMTempUserHelper.getInstance().getUserListChecked(realm)
        val result: MutableList<SelectedUserData> = ArrayList<SelectedUserData>()
        // With type 1, current users come first and checked users after, an order that holds only
        // when sortType is not 1. An id present in both lists yields two entries.
        when (selectedContactType) {
            1 -> {
                for (uid in current) {
                    val user = RLMUserHelper.getInstance().getUser(realm, uid, idType)
                    result.add(SelectedUserData(user, 2))
                }
                for (uid in checked) {
                    val user = RLMUserHelper.getInstance().getUser(realm, uid, idType)
                    result.add(SelectedUserData(user, 3))
                }
            }
            2 -> for (uid in checked) {
                val user = RLMUserHelper.getInstance().getUser(realm, uid, idType)
                result.add(SelectedUserData(user, 3))
            }
            3 -> for (uid in current) {
                val user = RLMUserHelper.getInstance().getUser(realm, uid, idType)
                result.add(SelectedUserData(user, 2))
            }
        }
        if (sortType == 1) {
            // sort() orders result in place by SelectedUserData's natural ordering, which requires
            // that class to be Comparable.
            result.sort()
        }
        return result
    }

    /**
     * Runs getSelectedContactList on IO. Unlike the other loaders it returns no Disposable, so the
     * task cannot be cancelled through this call.
     */
    fun getSelectedUserList(
        idType: Int,
        selectedContactType: Int,
        sortType: Int,
        callBack: ResultCallback<List<SelectedUserData>>
    ) {
        SchedulerUtils
            .executeOnIo(object : CallableTask<List<SelectedUserData>> {
                override fun call(): List<SelectedUserData> {
                    RealmHelper.getInstance().realm.use { realm ->
                        return getSelectedContactList(
                            realm,
                            idType,
                            selectedContactType,
                            sortType
                        )
                    }
                }
            }, callBack)
    }

    /**
     * 获取好友或手机联系人
     */
    fun getStaffResult(
        isFriend: Boolean,
        idType: Int,
        callBack: ResultCallback<StaffData>
    ): Disposable? {
        // IO wrapper for the private getStaffResult, which reads friends when isFriend is true and
        // phone contacts otherwise.
        return SchedulerUtils
            .executeOnIo(object : CallableTask<StaffData> {
                override fun call(): StaffData {
                    RealmHelper.getInstance().realm.use { realm ->
                        return getStaffResult(realm, isFriend, idType)
                    }
                }
            }, callBack)
    }

    fun getStarListSelectData(
        mChooseType: Int,
        mIdType: Int,
        callBack: ResultCallback<ContactsStarSelectResult>
    ): Disposable? {
        // IO wrapper for getStarListCheckState, which marks starred contacts only for chooseType 1
        // or 2.
        return SchedulerUtils
            .executeOnIo(object : CallableTask<ContactsStarSelectResult> {
                override fun call(): ContactsStarSelectResult {
                    RealmHelper.getInstance().realm.use { realm ->
                        return getStarListCheckState(realm, mChooseType, mIdType)
                    }
                }
            }, callBack)
    }

    /**
     * Writes the department settings for tendId on IO. The callback is null, so apart from the
     * returned Disposable the caller learns nothing of the outcome.
     */
    fun setDeptDataSave(tendId: String, dataList: List<OrgItem>): Disposable {
        return SchedulerUtils
            .executeOnIo(object : CallableTask<Boolean> {
                override fun call(): Boolean {
                    RealmHelper.getInstance().setDeptSettingSave(tendId, dataList)
                    return true
                }
            }, null)
    }

    /**
     * 设置部门下成员是否选中
     */
    fun setOrgChecked(isChecked: Boolean, orgIdGet: String, idType: Int, orgId: String, numberMax: Int, selectCode: Int, callBack: ResultCallback<OrgResultBean>): Disposable? {
        // Checks or unchecks every user under orgId in one transaction, then rebuilds the view of
        // orgIdGet, which may be a different level from orgId. Checking respects numberMax: if the
        // selection is already at the limit, or adding the new users would pass it, an
        // ApiException with code 20003 is thrown. selectCode 1234 picks the department-master
        // message and any other value the generic one with numberMax. Throwing inside
        // executeTransaction cancels it, so a rejected batch writes nothing.
        return SchedulerUtils
            .executeOnIo(object : CallableTask<OrgResultBean> {
                override fun call(): OrgResultBean {
                    RealmHelper.getInstance().realm.use { realm ->
                        val result = OrgResultBean()
                        realm.executeTransaction {
                            val orgList =
                                RLMOrganizationHelper.getInstance().getOrgListByParentOrgId(realm, orgId)
                            if (isChecked) {
                                val userList =
                                    RLMUserHelper.getInstance().getUserListByOrgIds(realm, orgList, idType)
                                // The limit is measured against the helper's getUserList, and only
                                // ids not already in that list count as new.
                                val current_user = RLMTempUserHelper.getInstance().getUserList(realm)
                                if (current_user.size >= numberMax) {
                                    throw ApiException(
                                        20003,
                                        if (selectCode == 1234) BaseDataInit.instance.getString(
                                            R.string.contacts_depart_master_error_number_max
                                        ) else BaseDataInit.instance.getString(
                                            R.string.error_number_max,
                                            numberMax
                                        )
                                    )
                                }
                                val addList = ArrayList<String>()
                                // Example: numberMax 10 with 8 selected and 3 new users. The loop
                                // adds two (10), adds the third (11 > 10) and breaks; 11 then
                                // fails the check below and the call throws. With 2 new users, 10
                                // <= 10 passes and both are added. Users already selected add
                                // nothing toward the limit.
                                for (id in userList) {
                                    if (!current_user.contains(id)) {
                                        addList.add(id)
                                    }
                                    if (current_user.size + addList.size > numberMax) {
                                        break
                                    }
                                }
                                if (current_user.size + addList.size <= numberMax) {
                                    RLMTempUserHelper.getInstance().updateUserListCurrent(realm, addList)
                                } else {
                                    throw ApiException(
                                        20003,
                                        if (selectCode == 1234) {
                                            BaseDataInit.instance.getString(
                                                R.string.contacts_depart_master_error_number_max
                                            )
                                        } else {
                                            BaseDataInit.instance.getString(
                                                R.string.error_number_max,
                                                numberMax
                                            )
                                        }
                                    )
                                }
                            } else {
                                // Unchecking skips the limit and removes every user id of those
                                // organizations from the current list.
                                val userList =
                                    RLMUserHelper.getInstance().getUserListByOrgIds(realm, orgList, idType)
                                RLMTempUserHelper.getInstance().deleteCurrentUserByIds(realm, userList)
                            }
                        }
                        // Runs only after the transaction has committed, so the rebuilt list shows
                        // the change; chooseType 2 makes it mark items and add the check-all row.
                        // If the transaction threw, execution never gets here and the exception
                        // leaves call().
                        getOrgResult(result, realm, orgIdGet, idType, false, 2)
                        return result
                    }
                }
            }, callBack)
    }

    /**
     * 设置部门是否选中
     */
    fun setOrgDepartmentChecked(isChecked: Boolean, orgIdGet: String, orgId: String, chooseType: Int, numberMax: Int, selectCode: Int, callBack: ResultCallback<OrgDepartmentResultBean>): Disposable? {
        // Toggles the department orgId itself as a selected id through setChecked, then rebuilds
        // the department view of orgIdGet without a path. chooseType 1 replaces the selection with
        // this department and 2 adds it subject to numberMax; any other value changes nothing but
        // still rebuilds.
        return SchedulerUtils
            .executeOnIo(object : CallableTask<OrgDepartmentResultBean> {
                override fun call(): OrgDepartmentResultBean {
                    RealmHelper.getInstance().realm.use { realm ->
                        val result = OrgDepartmentResultBean()
                        setChecked(realm, isChecked, orgId, chooseType, numberMax, selectCode)
                        getOrgDepartmentResult(
                            result,
                            realm,
                            orgIdGet,
                            false,
                            chooseType
                        )
                        return result
                    }
                }
            }, callBack)
    }

    /**
     * 修改外采联系人状态
     */
    fun setOuterChecked(tendId: String, isChecked: Boolean, checkedId: String, idType: Int, chooseType: Int, numberMax: Int, callBack: ResultCallback<OutsideMainWrapper>): Disposable? {
        // Toggles one external contact through setChecked and returns the re-marked contacts of
        // tendId. No selectCode is passed, so a limit error always carries the generic message.
        return SchedulerUtils
            .executeOnIo(object : CallableTask<OutsideMainWrapper> {
                override fun call(): OutsideMainWrapper {
                    RealmHelper.getInstance().realm.use { realm ->
                        setChecked(realm, isChecked, checkedId, chooseType, numberMax)
                        return getOutsideContactsData(
                            realm,
                            tendId,
                            chooseType,
                            idType
                        )
                    }
                }
            }, callBack)
    }

    /**
     * 修改合作伙伴联系人状态
     */
    fun setPartnerChecked(tendId: String, isChecked: Boolean, checkedId: String, idType: Int, chooseType: Int, numberMax: Int, callBack: ResultCallback<PartnerWraper>): Disposable? {
        // Same pattern for partners: toggles checkedId, then reloads and re-marks the partners of
        // tendId.
        return SchedulerUtils
            .executeOnIo(object : CallableTask<PartnerWraper> {
                override fun call(): PartnerWraper {
                    RealmHelper.getInstance().realm.use { realm ->
                        setChecked(realm, isChecked, checkedId, chooseType, numberMax)
                        return getPartnerData(realm, tendId, chooseType, idType)
                    }
                }
            }, callBack)
    }

    fun setRecentlyChecked(
        isChecked: Boolean,
        checkedId: String,
        idType: Int,
        chooseType: Int,
        numberMax: Int,
        callBack: ResultCallback<RecentlyData>
    ): Disposable? {
        // Toggles one recent contact and returns the recent list re-marked for the same
        // chooseType.
        return SchedulerUtils
            .executeOnIo(object : CallableTask<RecentlyData> {
                override fun call(): RecentlyData {
                    RealmHelper.getInstance().realm.use { realm ->
                        setChecked(realm, isChecked, checkedId, chooseType, numberMax)
                        return getRecentlyResult(realm, chooseType, idType)
                    }
                }
            }, callBack)
    }

    fun setSearchUserChecked(
        isChecked: Boolean,
        checkedId: String,
        idType: Int,
        chooseType: Int,
        numberMax: Int,
        list: List<SearchUser>,
        callBack: ResultCallback<List<SearchUser>>
    ): Disposable? {
        // Toggles one search result, then re-marks the caller's own list in place and hands that
        // same list back.
        return SchedulerUtils
            .executeOnIo(object : CallableTask<List<SearchUser>> {
                override fun call(): List<SearchUser> {
                    RealmHelper.getInstance().realm.use { realm ->
                        setChecked(realm, isChecked, checkedId, chooseType, numberMax)
                        return getSearchUserCheckState(realm, idType, list)
                    }
                }
            }, callBack)
    }

    /**
     * 修改好友或手机联系人状态
     */
    fun setStaffChecked(isFriend: Boolean, isChecked: Boolean, checkedId: String, idType: Int, chooseType: Int, numberMax: Int, callBack: ResultCallback<StaffData>
    ): Disposable? {
        // Toggles one friend or phone contact and returns fresh StaffData for the same source.
        return SchedulerUtils
            .executeOnIo(object : CallableTask<StaffData> {
                override fun call(): StaffData {
                    RealmHelper.getInstance().realm.use { realm ->
                        setChecked(realm, isChecked, checkedId, chooseType, numberMax)
                        return getStaffResult(realm, isFriend, idType)
                    }
                }
            }, callBack)
    }

    fun setStarListSelectState(
        mIdType: Int,
        mChooseType: Int,
        maxNumber: Int,
        checkState: Boolean,
        checkedId: String,
        callBack: ResultCallback<ContactsStarSelectResult>
    ): Disposable? {
        // Toggles one starred contact; maxNumber is the limit that setChecked enforces when
        // chooseType is 2.
        return SchedulerUtils
            .executeOnIo(object : CallableTask<ContactsStarSelectResult> {
                override fun call(): ContactsStarSelectResult {
                    RealmHelper.getInstance().realm.use { realm ->
                        setChecked(realm, checkState, checkedId, mChooseType, maxNumber)
                        return getStarListCheckState(realm, mChooseType, mIdType)
                    }
                }
            }, callBack)
    }

    /**
     * 设置用户是否选中
     */
    fun setUserChecked(
        isChecked: Boolean,
        orgIdGet: String,
        idType: Int,
        uid: String,
        numberMax: Int,
        selectCode: Int,
        callBack: ResultCallback<OrgResultBean>
    ): Disposable? {
        // Toggles a single user in the org view and returns the rebuilt level orgIdGet. Unlike
        // setChecked it has no single-choice branch: checking always appends, and it is rejected
        // with ApiException 20003 once the count has reached numberMax. Example: numberMax 5 with
        // 5 selected throws; with 4 selected the user is added, making 5.
        return SchedulerUtils
            .executeOnIo(object : CallableTask<OrgResultBean> {
                override fun call(): OrgResultBean {
                    RealmHelper.getInstance().realm.use { realm ->
                        val result = OrgResultBean()
                        val idList = ArrayList<String>()
                        idList.add(uid)
                        realm.executeTransaction {
                            if (isChecked) {
                                val userListCount =
                                    RLMTempUserHelper.getInstance().getUserListCount(realm)
                                if (numberMax <= userListCount) {
                                    throw ApiException(
                                        20003,
                                        if (selectCode == 1234)
                                            BaseDataInit.instance.getString(
                                                R.string.contacts_depart_master_error_number_max
                                            )
                                        else
                                            BaseDataInit.instance.getString(
                                                R.string.error_number_max,
                                                numberMax
                                            )
                                    )
                                }
                                // Runs inside executeTransaction, so when the exception above is
                                // thrown this write never happens and the exception propagates out
                                // of call().
                                RLMTempUserHelper.getInstance().updateUserListCurrent(realm, idList)
                            } else {
                                RLMTempUserHelper.getInstance().deleteCurrentUserByIds(realm, idList)
                            }
                        }
                        getOrgResult(
                            result,
                            realm,
                            orgIdGet,
                            idType,
                            false,
                            2
                        )
                        return result
                    }
                }
            }, callBack)
    }
    /**
     * Saves the user settings of organizationId on IO with no callback, the same way
     * setDeptDataSave saves department settings.
     */
    fun setUserDataSave(organizationId: String, dataList: List<OrgItem>): Disposable {
        return SchedulerUtils
            .executeOnIo(object : CallableTask<Boolean> {
                override fun call(): Boolean {
                    RealmHelper.getInstance().setUserSettingSave(organizationId, dataList)
                    return true
                }
            }, null)
    }
    /**
     * Turns the invite reply into one message. With no per-contact results the server message is
     * returned as is; with exactly one result, that contact's own message is returned. Otherwise a
     * formatted summary counts the entries with flag 1 and with flag 0. Example: flags [1,1,0,2]
     * give counts 2 and 1, and the flag-2 entry is counted in neither. An empty list takes the
     * summary branch with 0 and 0.
     */
    private fun optionInviteresult(
        result: String?,
        resultList: List<SendFriendInviteData>?
    ): String? {
        var tempResult = result
        if (resultList == null)
            return tempResult
        if (resultList.size == 1) {
            return resultList[0].message
        } else {
            val successList = resultList.filter { it.flag == 1 }
            val successLen = successList.size
            val failList = resultList.filter { it.flag == 0 }
            val failLen = failList.size
            tempResult = BaseDataInit.instance.resources.getString(
                R.string.contacts_invite_result,
                successLen,
                failLen
            )
        }
        return tempResult
    }
    /**
     * Applies one toggle to the current list in its own transaction. chooseType 1 is single
     * choice: checking clears the current list before adding the id. chooseType 2 is multi choice
     * and refuses to check once getUserListCount reaches numberMax, throwing ApiException 20003
     * with the message chosen by selectCode. Any other chooseType does nothing. In both modes,
     * unchecking removes the id.
     */
    private fun setChecked(
        realm: Realm,
        isChecked: Boolean,
        checkedId: String,
        chooseType: Int,
        numberMax: Int,
        selectCode: Int = 0
    ) {
        val idList = ArrayList<String>()
        idList.add(checkedId)
        when (chooseType) {
            1 -> realm.executeTransaction {
                if (isChecked) {
                    RLMTempUserHelper.getInstance().clearCurrent(realm)
                    RLMTempUserHelper.getInstance().updateUserListCurrent(realm, idList)
                } else {
                    RLMTempUserHelper.getInstance().deleteCurrentUserByIds(realm, idList)
                }
            }
            2 -> realm.executeTransaction {
                if (isChecked) {
                    val userListCount = RLMTempUserHelper.getInstance().getUserListCount(realm)
                    // Example: numberMax 3 with 3 ids counted throws, while with 2 the id is
                    // added. The exception cancels the transaction before anything is written.
                    if (numberMax <= userListCount) {
                        throw ApiException(
                            20003,
                            if (selectCode == 1234)
                                BaseDataInit.instance.getString(R.string.contacts_depart_master_error_number_max)
                            else
                                BaseDataInit.instance.getString(R.string.error_number_max, numberMax)
                        )
                    }
                    RLMTempUserHelper.getInstance().updateUserListCurrent(realm, idList)
                } else {
                    RLMTempUserHelper.getInstance().deleteCurrentUserByIds(realm, idList)
                }
            }
        }
    }

    /**
     * Marks org users by the id chosen through idType: 1 mId, 2 userId, 3 mobile, and other values
     * give no id. Starting from 3, a user with an id becomes 2 if it is in current, else 3 if in
     * checked, else 1. Here current wins over checked, the reverse of the loops in the other
     * loaders. A user with no id stays at 3, and any user whose workStatus is not "1" ends at 4.
     */
    private fun setUserStatus(
        list: List<OrgItem>,
        current: List<String>,
        checked: List<String>,
        idType: Int
    ) {
        val checkId: (user: OrgUser) -> String? = {
            when (idType) {
                1 -> {
                    it.mId
                }
                2 -> {
                    it.userId
                }
                3 -> {
                    it.mobile
                }
                else -> {
                    null
                }
            }
        }
        for (user in list) {
            if (user is OrgUser) {
                val id = checkId(user)
                user.checkStatus = 3
                if (id != null) {
                    if (user.workStatus != "1") {
                        user.checkStatus = 3
                    } else if (current.contains(id)) {
                        user.checkStatus = 2
                    } else if (checked.contains(id)) {
                        user.checkStatus = 3
                    } else {
                        user.checkStatus = 1
                    }
                }
                if (user.workStatus != "1") {
                    user.checkStatus = 4
                }
            }
        }
    }

    /**
     * Marks child departments by their own id rather than by their users: 3 if the id is in
     * checked, 2 if it is in current, 1 otherwise. Rows that are not OrgDepartment are left alone.
     */
    private fun updateOrgDepartmentStatus(
        orgList: List<OrgItem>,
        current: List<String>,
        checked: List<String>
    ) {
        orgList.forEach {
            if (it is OrgDepartment) {
                when {
                    checked.contains(it.id) -> it.checkStatus = 3
                    current.contains(it.id) -> it.checkStatus = 2
                    else -> it.checkStatus = 1
                }
            }
        }
    }

    /**
     * Marks each child department from the users beneath it. getOrgListByParentOrgId gives the
     * organization ids under the department, their user ids are collected by idType, and
     * getCheckedStatus grades them. ch goes into its full-check slot and cur into its half-check
     * slot. A department for which no organization ids come back is marked 3.
     */
    private fun updateOrgStatus(
        realm: Realm,
        orgList: List<OrgItem>,
        cur: List<String>,
        ch: List<String>,
        idType: Int
    ) {
        orgList.forEach {
            if (it is OrgDepartment) {
                val orgIds = RLMOrganizationHelper.getInstance()
                    .getOrgListByParentOrgId(realm, it.id)
                if (orgIds.isNotEmpty()) {
                    val userIds =
                        RLMUserHelper.getInstance().getUserListByOrgIds(realm, orgIds, idType)
                    it.checkStatus = getCheckedStatus(userIds, ch, cur)
                } else {
                    it.checkStatus = 3
                }
            }
        }
    }
    /**
     * Loads every external contact of tendId and splits them by externalType into manager and
     * share lists; rows of any other type appear only in the full list. filter copies references,
     * so the marking loop on outSides also shows in both sublists. chooseType 0 and 4 skip marking
     * and report a count of 0.
     */
    private fun getOutsideContactsData(
        realm: Realm,
        tendId: String,
        chooseType: Int,
        idType: Int
    ): OutsideMainWrapper {
        var count = 0
        val contactsManager = ArrayList<OutSideContactsBean>()
        val contactsShare = ArrayList<OutSideContactsBean>()
        val outSides = RLMOutsideHelper.instance().getAllContacts(tendId, realm)
        contactsManager.addAll(outSides.filter { it.externalType == "external_manager" })
        contactsShare.addAll(outSides.filter { it.externalType == "external_share" })
        val externalWrapper: OutsideMainWrapper
        if (chooseType == 0 || chooseType == 4) {
            externalWrapper = OutsideMainWrapper(contactsManager, contactsShare, outSides, count)
        } else {
            val current = RLMTempUserHelper.getInstance().getUserListCurrent(realm)
            val checked = RLMTempUserHelper.getInstance().getUserListChecked(realm)
            outSides.forEach {
                // idType 1 and 2 both compare userId and 3 compares mobile; other values leave no
                // id, so the row is disabled. Later steps overwrite earlier ones: current gives 2,
                // checked 3, and a workStatus other than "1" gives 4. A row matching neither list
                // keeps its loaded status.
                val checkId = when (idType) {
                    1, 2 -> {
                        it.userId
                    }
                    3 -> {
                        it.mobile
                    }
                    else -> {
                        null
                    }
                }
                if (checkId == null) {
                    it.checkStatus = 4
                }
                for (ch in current) {
                    if (ch == checkId) {
                        it.checkStatus = 2
                    }
                }
                for (ch in checked) {
                    if (ch == checkId) {
                        it.checkStatus = 3
                    }
                }
                if (it.workStatus != "1") {
                    it.checkStatus = 4
                }
            }
            count = current.size + checked.size
            externalWrapper = OutsideMainWrapper(contactsManager, contactsShare, outSides, count)
        }
        return externalWrapper
    }

    /**
     * Finds which friends, or phone contacts when isFriend is false, are in the selection.
     * selectFriends gets the rows whose id is in current, and halfSelectFriends the rows whose id
     * is in checked. A row in both lists lands in both, and an id listed twice adds the row twice.
     * The count is the full selection size, not the number of matching rows.
     */
    private fun getStaffResult(
        realm: Realm,
        isFriend: Boolean,
        idType: Int
    ): StaffData {
        val selectFriends = ArrayList<User>()
        val halfSelectFriends = ArrayList<User>()
        val friendList = if (isFriend) {
            RLMFriendHelper.instance().getFriendsListFromDB(realm)
        } else {
            RLMFriendHelper.instance().getPhoneContactsFromDB(realm)
        }
        val current = RLMTempUserHelper.getInstance().getUserListCurrent(realm)
        val checked = RLMTempUserHelper.getInstance().getUserListChecked(realm)
        // idType 1 uses mId, 2 uid and 3 mobile; any other value gives null, which matches no id,
        // so both result lists stay empty.
        val checkId: (user: User) -> String? = {
            when (idType) {
                1 -> {
                    it.mId
                }
                2 -> {
                    it.uid
                }
                3 -> {
                    it.mobile
                }
                else -> {
                    null
                }
            }
        }
        for (item in friendList) {
            val id = checkId(item)
            for (uid in current) {
                if (id == uid) {
                    selectFriends.add(item)
                }
            }
            for (uid in checked) {
                if (id == uid) {
                    halfSelectFriends.add(item)
                }
            }
        }
        return StaffData(
            selectFriends,
            halfSelectFriends,
            current.size + checked.size
        )
    }

    /**
     * Synchronous variant: opens a Realm on the calling thread, builds the data there and closes
     * the Realm with use before returning.
     */
    fun getRecentlyResult(chooseType: Int, idType: Int): RecentlyData {
        RealmHelper.getInstance().realm.use { realm ->
            return getRecentlyResult(realm, chooseType, idType)
        }
    }

    /**
     * Loads the recent contacts for chooseType, and chooseType 0 returns them unmarked through the
     * one-argument RecentlyData. Otherwise ids come from the nested user by idType, and a missing
     * user or field gives state 3. Current matches then give 2 and checked matches 3, so checked
     * wins. The selection size is passed twice to RecentlyData.
     */
    private fun getRecentlyResult(realm: Realm, chooseType: Int, idType: Int): RecentlyData {
        val current = RLMTempUserHelper.getInstance().getUserListCurrent(realm)
        val checked = RLMTempUserHelper.getInstance().getUserListChecked(realm)
        val originRData = RealmHelper.getInstance().getRecentlyList(realm, chooseType)
        return when (chooseType) {
            0 -> RecentlyData(originRData)
            else -> {
                val checkId = fun(item: ContactsRecentPerson): String? {
                    return when (idType) {
                        1 -> item.user?.mId
                        2 -> item.user?.uid
                        3 -> item.user?.mobile
                        else -> null
                    }
                }
                originRData.forEach {
                    val id = checkId(it)
                    if (id == null) {
                        it.checkState = 3
                    } else {
                        for (uid in current) {
                            if (id == uid) {
                                it.checkState = 2
                            }
                        }
                        for (uid in checked) {
                            if (id == uid) {
                                it.checkState = 3
                            }
                        }
                    }
                }
                val count = current.size + checked.size
                // Example: 2 current ids and 1 checked id give RecentlyData(list, 3, 3).
                RecentlyData(originRData, count, count)
            }
        }

    }


}
