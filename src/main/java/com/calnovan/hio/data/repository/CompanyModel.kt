package com.calnovan.hio.data.repository

import io.reactivex.schedulers.Schedulers

import android.text.TextUtils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.SchedulerProvider
import com.calnovan.hio.api.OrganizationApi
import com.calnovan.hio.api.UserApi
import com.calnovan.hio.net.rx.CallableTask
import com.calnovan.hio.net.rx.SchedulerUtils
import com.calnovan.hio.common.utils.CryptoUtils
import com.calnovan.hio.data.dto.CreateCompanyDTO
import com.calnovan.hio.data.dto.CreateDepartDTO
import com.calnovan.hio.data.dto.DeleteCompanyDTO
import com.calnovan.hio.data.dto.DeleteDepartDTO
import com.calnovan.hio.data.dto.DeleteWorkerDTO
import com.calnovan.hio.data.dto.IndustryDTO
import com.calnovan.hio.data.dto.QueryCooperationMembersDTO
import com.calnovan.hio.data.dto.QueryDeptInfoDTO
import com.calnovan.hio.data.dto.QueryOrgDTO
import com.calnovan.hio.data.dto.QueryWorkInfoDTO
import com.calnovan.hio.data.dto.SendFriendInviteDTO
import com.calnovan.hio.data.dto.SimpleInviteDTO
import com.calnovan.hio.data.dto.SimpleTypeDTO
import com.calnovan.hio.data.dto.TendIdDTO
import com.calnovan.hio.data.dto.TypeDTO
import com.calnovan.hio.data.dto.UpdataCompanyInfoDTO
import com.calnovan.hio.data.dto.UpdateDepartDTO
import com.calnovan.hio.data.dto.UpdateWorkInfoDTO
import com.calnovan.hio.data.entity.AllOrgQuery
import com.calnovan.hio.data.entity.CompanyInfoData
import com.calnovan.hio.data.entity.ContactsCompany
import com.calnovan.hio.data.entity.CoorperationMember
import com.calnovan.hio.data.entity.CreateCompanyMemberItem
import com.calnovan.hio.data.entity.DepartInfoData
import com.calnovan.hio.data.entity.PartPositionSimpleDTO
import com.calnovan.hio.data.entity.PartTimePosition
import com.calnovan.hio.data.entity.PartTimePositionHeader
import com.calnovan.hio.data.entity.PersonScaleData
import com.calnovan.hio.data.entity.ProvinceData
import com.calnovan.hio.data.entity.QueryWorkInfoData
import com.calnovan.hio.data.entity.SendFriendInviteData
import com.calnovan.hio.data.entity.WorkerJobInfo
import com.calnovan.hio.data.local.CacheHelper
import com.calnovan.hio.data.local.RLMOrganizationHelper
import com.calnovan.hio.data.local.RLMPartnerHelper
import com.calnovan.hio.data.local.RealmHelper
import com.calnovan.hio.data.net.ApiManager
import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.data.org.CooperateUserData
import com.calnovan.hio.data.org.OrgMember
import com.calnovan.hio.data.org.OrgPath
import com.calnovan.hio.data.user.PasswordDTO
import com.calnovan.hio.event.BadgeEvent
import com.calnovan.hio.event.ChatEvent
import com.calnovan.hio.service.OrgUpdateService
import com.calnovan.park.base.utils.AccountHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.EventBus

class CompanyModel {

    /**
     * Copies the items into a new mutable list. A null input gives an empty list, so callers never
     * get null.
     */
    private fun filterResultList(data: List<IndustryDTO>?): List<IndustryDTO> {
        val resultList: MutableList<IndustryDTO> = ArrayList<IndustryDTO>()
        parseIndustry(data, resultList)
        return resultList
    }

    private fun parseIndustry(data: List<IndustryDTO>?, resultList: MutableList<IndustryDTO>) {
        data?.forEach {
            resultList.add(it)
        }
    }

    /**
     * Turns the invite response into one message for the caller. A single result keeps its own
     * message. For several, the success and failure counts go into the string resource, so 3
     * successes and 1 failure become counts 3 and 1. Flags other than 1 or 0 are counted in
     * neither. A null list falls back to the response's msg.
     */
    private fun optionInviteResult(msg: String?, data: List<SendFriendInviteData>?): String? {
        if (data != null) {
            if (data.size == 1) return data[0].message
            //查出所有成功、失败的
            val successList = data.filter { it.flag == 1 }
            val nopeList = data.filter { it.flag == 0 }
            return BaseDataInit.getContext().resources.getString(R.string.contacts_invite_result, successList.size, nopeList.size)
        }
        return msg
    }

    /**
     * Both query fields are null, and a missing data field becomes an empty list.
     */
    private fun getNetAllOrgQuery(): Observable<List<AllOrgQuery>> {
        val organizationApi = ApiManager.instance.create(OrganizationApi::class.java)
        return organizationApi.queryOrgs(QueryOrgDTO(null, null))
                .map { apiResponse -> apiResponse.data ?: emptyList() }
    }

    /**
     * A company counts as managed when its manager id list holds the current IM user. A null list
     * counts as not managed.
     */
    private fun mapToContactsCompany(queryList: List<AllOrgQuery>): List<ContactsCompany> {

        return queryList.map { it ->
            val manageList = it.managerImUserId
            ContactsCompany(
                    null,
                    null,
                    it.companyName,
                    it.companyId,
                    manageList?.contains(AccountHelper.getUserId()) ?: false,
                    tendId = it.tendId,
                    outerLinkman = it.outerLinkman)
        }

    }

    fun getIndustry(callBack: ResultCallback<List<IndustryDTO>>): Disposable {
        val industryObservable = ApiManager.instance.create<OrganizationApi>(OrganizationApi::class.java)
                .queryDictionary(TypeDTO(2))
                .map { listApiResponse -> filterResultList(listApiResponse.data) }
        return SchedulerUtils.subscribeObservable(SchedulerUtils.apiTokenBaseObservable(industryObservable), callBack)
    }

    /**
     * Served from the cache when it is non-empty. Otherwise the result is fetched and saved by
     * doOnNext, so the next call is answered locally. An empty server result leaves the cache
     * empty, so the request runs again next time. Unlike its siblings, this method returns no
     * Disposable.
     */
    fun getCompanyNature(callBack: ResultCallback<List<IndustryDTO>>) {
        val mCompanyNatureList = CacheHelper.getCompanyNature()
        if (mCompanyNatureList.isNotEmpty()) {
            callBack.onSuccess(mCompanyNatureList)
        } else {
            val mCompanyNatureObservable = ApiManager.instance.create<OrganizationApi>(OrganizationApi::class.java)
                    .queryDictionary(TypeDTO(3))
                    .map { listApiResponse -> filterResultList(listApiResponse.data) }
                    .doOnNext { industryList -> CacheHelper.saveCompanyNature(industryList) }
            SchedulerUtils.subscribeObservable(SchedulerUtils.apiTokenBaseObservable(mCompanyNatureObservable), callBack)
        }
    }

    fun getPersonScale(callBack: ResultCallback<List<PersonScaleData>>): Disposable {
        return SchedulerUtils.subscribeObservable(SchedulerUtils.apiTokenBaseObservable(
                ApiManager.instance.create<OrganizationApi>(OrganizationApi::class.java)
                        .queryPersonScale())
                .map { listApiResponse -> listApiResponse.data ?: emptyList() }, callBack)
    }

    fun getProvince(callBack: ResultCallback<List<ProvinceData>>): Disposable {
        return SchedulerUtils.subscribeObservable(SchedulerUtils.apiTokenBaseObservable(
                ApiManager.instance.create<OrganizationApi>(OrganizationApi::class.java)
                        .queryRegionNode(SimpleTypeDTO(null, null))
                        .map { listApiResponse -> listApiResponse.data ?: emptyList() }), callBack)
    }

    fun getCompanyInfo(tendId: String, callBack: ResultCallback<CompanyInfoData?>): Disposable {
        return SchedulerUtils.subscribeObservable(SchedulerUtils.apiTokenBaseObservable(
                ApiManager.instance.create<OrganizationApi>(OrganizationApi::class.java)
                        .queryTendInfo(TendIdDTO(tendId)))
                .map { companyInfoDataApiResponse -> companyInfoDataApiResponse.data }, callBack)
    }

    fun createCompany(params: CreateCompanyDTO, callBack: ResultCallback<ApiResponse<String>>): Disposable {
        return SchedulerUtils.subscribeObservable(SchedulerUtils.apiTokenBaseObservable(ApiManager.instance.create<OrganizationApi>(OrganizationApi::class.java)
                .createCompany(params))
                .doOnNext {
                    EventBus.getDefault().post(BadgeEvent(0))
                    OrgUpdateService.reset()
                    CacheHelper.saveAllOrgQuery(emptyList())
                }, callBack)
    }

    fun getWorkInfo(dto: QueryWorkInfoDTO, callBack: ResultCallback<QueryWorkInfoData?>): Disposable {
        return SchedulerUtils.subscribeObservable(SchedulerUtils.apiTokenBaseObservable(ApiManager.instance.create<OrganizationApi>(OrganizationApi::class.java)
                .queryWorkInfo(dto)
                .map { apiResponse -> apiResponse.data }), callBack)
    }

    private fun mapOrgUser(users: List<OrgMember>?): List<CoorperationMember> {
        return RLMPartnerHelper.getInstance().mapOrgMemberToCooperMember(users ?: emptyList())
    }

    /**
     * Only the first entry whose tendId matches is used, and any later matches are ignored. Null
     * comes back both for an empty input and when nothing matches.
     */
    private fun mapPartner(cooperMembers: List<CooperateUserData>?, tendId: String?): List<CoorperationMember>? {
        if (cooperMembers.isNullOrEmpty()) return null
        val resultList = ArrayList<CooperateUserData>()
        for (cooperString in cooperMembers) {
            if (cooperString.tendId == tendId) {
                resultList.add(cooperString)
            }
        }
        return if (resultList.isEmpty()) {
            null
        } else {
            mapOrgUser(resultList[0].userList)
        }
    }

    /**
     * The network result is first saved to the database and then reduced to this company's
     * members. withLocal also takes a task that reads the same partners back from Realm, and use
     * closes that Realm instance after the read.
     */
    fun getCooperationCompanyList(tendId: String, callBack: ResultCallback<List<CoorperationMember>?>): Disposable {
        return SchedulerUtils.apiTokenBaseObservable(SchedulerUtils.takeUntilEmpty(ApiManager.instance.create<OrganizationApi>(OrganizationApi::class.java)
                .queryCooperationMembers(QueryCooperationMembersDTO(listOf(tendId)))
                .observeOn(Schedulers.computation())
                .doOnNext { RLMPartnerHelper.getInstance().savePartnersToDB(it.data) }
                .map { baseResponse -> mapPartner(baseResponse.data, tendId) }, object : CallableTask<List<CoorperationMember>?> {
            // fallback to the partners cached in the local database
            override fun call(): List<CoorperationMember>? {
                // Falls back to the partners cached in Realm, and use closes the Realm instance
                // once the read is done.
                return RealmHelper.getInstance().realm.use { realm ->
                    RLMPartnerHelper.getInstance().getPartnerFromDB(tendId, realm)
                }
            }
        })).subscribeOn(SchedulerProvider.instance.ioScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callBack.onSuccess(it) }, { callBack.onError(it) })
    }

    /**
     * Reads only from the local database and sends no network request.
     */
    fun getOrganizationOid(tendId: String, orgId: String?, callBack: ResultCallback<OrgPath?>): Disposable {
        return SchedulerUtils.executeOnIo(object : CallableTask<OrgPath?> {
            override fun call(): OrgPath? {
                return RealmHelper.getInstance().realm.use { realm ->
                    RLMOrganizationHelper.getInstance().getOrgCurrentPath(realm, orgId, tendId)
                }
            }
        }, callBack)
    }

    /**
     * The cached org list is used when it holds entries. Otherwise it is fetched from the network.
     * On both paths entries whose outerLinkman is "1" are dropped before the callback.
     */
    fun getOwnerCompanyList(callBack: ResultCallback<List<ContactsCompany>>) {
        val allOrgQuery = CacheHelper.getCompanyCache()
        if (allOrgQuery.isNullOrEmpty()) {
            SchedulerUtils.subscribeObservable(SchedulerUtils.apiTokenBaseObservable(getNetAllOrgQuery())
                    .map { mapToContactsCompany(it).filter { it.outerLinkman != "1" } }, callBack)
        } else {
            val resultList = mapToContactsCompany(allOrgQuery).filter { it.outerLinkman != "1" }
            callBack.onSuccess(resultList)
        }

    }

    fun addCompanyMember(dataList: List<CreateCompanyMemberItem>, path: OrgPath?, tendId: String, callBack: ResultCallback<String>): Disposable {
        // Expects dataList to be non-empty with the header first. An empty list throws on index 0,
        // and a list with another item type first fails the cast.
        val header = dataList[0] as PartTimePositionHeader
        val list = ArrayList<SimpleInviteDTO>()
        list.add(SimpleInviteDTO(header.mobile, header.userName))
        val partPositionList = ArrayList<PartPositionSimpleDTO>()
        // every item after the header is a part-time position
        val partJobs = dataList.takeLast(dataList.size - 1).map { it as PartTimePosition }
        partJobs.forEach {
            // A part-time position whose org has no id is left out of the request rather than sent
            // empty.
            if (!TextUtils.isEmpty(it.orgPath.orgId)) {
                partPositionList.add(PartPositionSimpleDTO(it.orgPath.orgId, it.position))
            }
        }
        val inviteDTO = SendFriendInviteDTO(
                AccountHelper.getUserId(),
                list,
                "2",
                null,
                0,
                null,
                tendId,
                null,
                header.orgPath.orgId,
                header.position,
                partPositionList,
                email = header.companyEmail)
        val observable = SchedulerUtils.apiTokenBaseObservable(ApiManager.instance.create<OrganizationApi>(OrganizationApi::class.java)
                .sendFriendApply(inviteDTO))
                .map { listApiResponse -> optionInviteResult(listApiResponse.msg, listApiResponse.data) }
                .doOnNext { OrgUpdateService.reset() }
        return SchedulerUtils.subscribeObservable(observable, callBack)
    }

    fun queryDepartInfo(tendId: String, mOrgPath: OrgPath, callBack: ResultCallback<DepartInfoData?>): Disposable {
        return SchedulerUtils.subscribeObservable(SchedulerUtils.apiTokenBaseObservable(ApiManager.instance.create<OrganizationApi>(OrganizationApi::class.java)
                .queryDeptInfo(QueryDeptInfoDTO(mOrgPath.orgSid, tendId)))
                .map { it.data }, callBack)
    }

    fun updateCompanyInfo(tendId: String, dto: CreateCompanyDTO, callBack: ResultCallback<String>): Disposable {
        return SchedulerUtils.subscribeObservable(SchedulerUtils.apiTokenBaseObservable(ApiManager.instance.create<OrganizationApi>(OrganizationApi::class.java)
                .uploadCompanyInfo(UpdataCompanyInfoDTO(
                        dto.teamName,
                        dto.industry,
                        null,
                        dto.companyNature,
                        dto.companyInvoice,
                        dto.personnelScale,
                        dto.province,
                        null,
                        dto.address,
                        null,
                        null,
                        null,
                        null,
                        null,
                        dto.sid,
                        tendId,
                        dto.taxpayerNumber)
                ))
                .map { it.msg }
                .doOnNext {
                    OrgUpdateService.reset()
                    CacheHelper.saveAllOrgQuery(emptyList())
                }, callBack)
    }

    private fun deleteCompany(tendId: String): Observable<String> {
        return SchedulerUtils.apiTokenBaseObservable(ApiManager.instance.create<OrganizationApi>(OrganizationApi::class.java)
                .removeCompany(DeleteCompanyDTO(tendId)))
                .map { t -> t.msg ?: "" }
                .doOnNext {
                    EventBus.getDefault().post(BadgeEvent(3))
                    OrgUpdateService.reset()
                    CacheHelper.saveAllOrgQuery(emptyList())
                }
    }

    fun createDepartment(dto: CreateDepartDTO, callBack: ResultCallback<String>): Disposable {
        return SchedulerUtils.subscribeObservable(SchedulerUtils.apiTokenBaseObservable(ApiManager.instance.create<OrganizationApi>(OrganizationApi::class.java)
                .createDepart(dto))
                .map { it.msg ?: "" }
                .doOnNext { OrgUpdateService.reset() }, callBack)
    }

    fun deleteDepartment(orgId: String?, orgSid: String, callBack: ResultCallback<String>): Disposable {
        return SchedulerUtils.subscribeObservable(SchedulerUtils.apiTokenBaseObservable(ApiManager.instance.create<OrganizationApi>(OrganizationApi::class.java)
                .deleteDepart(DeleteDepartDTO(orgId, orgSid))
                .map { it.msg })
                .doOnNext { OrgUpdateService.reset() }, callBack)
    }

    fun updateBusinessInfo(deleteJobs: List<String>, dataList: List<CreateCompanyMemberItem>, tendId: String, workerTendId: String?, callBack: ResultCallback<String>): Disposable {
        val headerList = ArrayList<CreateCompanyMemberItem>()
        for (datum in dataList) {
            if (datum.itemType == CreateCompanyMemberItem.HEADER) {
                headerList.add(datum)
            }
        }
        // If no item is a HEADER, header is null. A job entry is still added with all-null fields
        // and the primary flag set to true, and the name, mobile and mail fields go out as null.
        val header: PartTimePositionHeader? = if (headerList.isNotEmpty()) headerList[0] as PartTimePositionHeader else null
        val baseJobs = ArrayList<WorkerJobInfo>()
        // The header's job is always the first entry and the only one flagged true. Part-time jobs
        // that follow are flagged false.
        baseJobs.add(WorkerJobInfo(header?.position, header?.orgPath?.orgId, header?.orgPath?.orgName, true, header?.positionId))
        val list = ArrayList<CreateCompanyMemberItem>()
        for (datum in dataList) {
            if (datum.itemType == CreateCompanyMemberItem.CONTENT) {
                list.add(datum)
            }
        }
        if (list.isNotEmpty()) {
            for (datum in list) {
                val data = datum as PartTimePosition
                // As in addCompanyMember, part-time rows with an empty org id are skipped.
                if (!TextUtils.isEmpty(data.orgPath.orgId)) {
                    baseJobs.add(WorkerJobInfo(data.position, data.orgPath.orgId, data.orgPath.orgName, false, data.positionId))
                }
            }
        }
        val updateDTO = UpdateWorkInfoDTO(
                workerTendId,
                "0",
                header?.userName,
                header?.mobile,
                header?.companyEmail,
                null,
                "-1",
                "-1",
                "-1",
                tendId,
                jobs = baseJobs,
                userPositionDeletedIds = deleteJobs)
        return updateWorkInfo(updateDTO, callBack)
    }

    fun updateWorkInfo(dto: UpdateWorkInfoDTO, callBack: ResultCallback<String>): Disposable {
        return SchedulerUtils.subscribeObservable(SchedulerUtils.apiTokenBaseObservable(ApiManager.instance.create<OrganizationApi>(OrganizationApi::class.java)
                .updateWorkInfo(dto)
                .map { it.msg }
                .doOnNext {
                    OrgUpdateService.reset()
                    // The phone from the DTO goes with the event, which is posted only after the
                    // update succeeds.
                    EventBus.getDefault().post(ChatEvent("UPDATE_BUSINESS", dto.phone))
                }), callBack)
    }

    fun deleteWorkUser(dto: DeleteWorkerDTO, callBack: ResultCallback<String>): Disposable {
        return SchedulerUtils.subscribeObservable(SchedulerUtils.apiTokenBaseObservable(ApiManager.instance.create<OrganizationApi>(OrganizationApi::class.java)
                .deleteWorker(dto)
                .map { it.msg }
                .doOnNext {
                    OrgUpdateService.reset()
                    EventBus.getDefault().post(ChatEvent("DELETE_OUTSIDE"))
                }), callBack)
    }

    /**
     * The department is created under the cached tendId. When path is null, the parent org sid is
     * sent as null.
     */
    fun createNewDepartment(departName: String, path: OrgPath?, callBack: ResultCallback<String>): Disposable {
        val departDTO = CreateDepartDTO(
                departName,
                "",
                CacheHelper.getTendId(),
                null,
                path?.orgSid,
                "0",
                null
        )
        return createDepartment(departDTO, callBack)
    }

    fun updateDepartInfo(updateDepartDTO: UpdateDepartDTO, callBack: ResultCallback<String>): Disposable {
        return SchedulerUtils.subscribeObservable(SchedulerUtils.apiTokenBaseObservable(ApiManager.instance.create<OrganizationApi>(OrganizationApi::class.java)
                .updateDepart(updateDepartDTO))
                .map { it.msg }
                .doOnNext { OrgUpdateService.reset() }, callBack)
    }

    /**
     * Checks the account password before anything is removed. The delete request is only sent from
     * flatMap after the password call emits, so a failed check reaches onError and the company is
     * never deleted.
     */
    fun deleteCompany(mTendId: String, psw: String, callBack: ResultCallback<String>): Disposable {
        val passwordDTO = PasswordDTO(CryptoUtils.md5(psw))
        return SchedulerUtils.apiTokenBaseObservable(ApiManager.instance.create<UserApi>(UserApi::class.java)
                .validatePasswordForPhoneUpdate(passwordDTO))
                .observeOn(SchedulerProvider.instance.ioScheduler)
                .flatMap { deleteCompany(mTendId) }
                .subscribeOn(SchedulerProvider.instance.ioScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { msg: String -> callBack.onSuccess(msg) }
                ) { throwable: Throwable -> callBack.onError(throwable) }
    }
}
