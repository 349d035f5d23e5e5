/*
 * Loads the work board for the signed-in user and keeps it in the shared WorkDataCache singleton.
 * It fetches the org list, picks a tenant and switches to it on the server, pulls that tenant's
 * work time, role-based apps, sign-in info and pending counts, then sends one request for each
 * board app the user has enabled. Each fetch writes its own cache field, and the company list and
 * board items are rebuilt from that cache, so each fetch has to finish before the rebuild that
 * reads it. loadCompanyList, refreshCompanyList and loadCompanyListFromCache run the same chain
 * from different starting steps. They hand results to the UI through CompanyListCallBack,
 * EmptyCompanyCallBack and ResultCallback on the main thread.
 */
package com.calnovan.hio.ui.nework

import android.support.annotation.StringRes
import android.text.TextUtils

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.SchedulerProvider
import com.calnovan.hio.api.OrganizationApi
import com.calnovan.hio.api.ScheduleApi
import com.calnovan.hio.api.SportApi
import com.calnovan.hio.api.WorkApi
import com.calnovan.hio.common.utils.DateUtils
import com.calnovan.hio.data.attendance.AttendanceDTO
import com.calnovan.hio.data.dto.QueryAppDTO
import com.calnovan.hio.data.dto.QueryAttendanceDTO
import com.calnovan.hio.data.dto.QueryMonthKPSDTO
import com.calnovan.hio.data.dto.QueryOrgDTO
import com.calnovan.hio.data.dto.QueryUpcomingDTO
import com.calnovan.hio.data.dto.TenantDTO
import com.calnovan.hio.data.entity.AllOrgQuery
import com.calnovan.hio.data.entity.AppCommonData
import com.calnovan.hio.data.entity.EmptyDTO
import com.calnovan.hio.data.entity.QueryAppData
import com.calnovan.hio.data.entity.WorkCommonApplication
import com.calnovan.hio.data.entity.WorkScheduleItem
import com.calnovan.hio.data.local.RLMMySportsHelper
import com.calnovan.hio.data.local.WorkHelper
import com.calnovan.hio.data.nework.CrmCountDTO
import com.calnovan.hio.data.nework.NewsPanelDTO
import com.calnovan.hio.data.nework.RevisedWorkCompanyVO
import com.calnovan.hio.data.schedule.ScheduleList
import com.calnovan.hio.data.schedule.ScheduleListDTO
import com.calnovan.hio.data.sports.SportInfoDTO
import com.calnovan.hio.data.sports.SportInfoData
import com.calnovan.hio.data.net.ApiClient
import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.net.rx.SchedulerUtils
import com.calnovan.park.base.utils.AccountHelper

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Calendar

/**
 * 处理工作台相关的业务逻辑
 * */
class WorkCompanyRepository {

    /**
     * App ids compared against WorkCommonApplication.appid in fetchWorkAppStates. They are
     * strings, and SIGN_ID is not numeric.
     */
    companion object {
        /**
         * The four CRM ids share one branch in fetchWorkAppStates and differ only in the count
         * type toCrmType maps them to (1 to 4).
         */
        private const val CRM_CUSTOMER = "-2"
        private const val CRM_CUSTOMER_SIGN = "-3"
        private const val CRM_CUSTOMER_DETAIL = "-4"
        private const val CRM_CUSTOMER_CONTEXT = "-5"

        private const val KPS_ID = "1"
        private const val PAYROLL_ID = "4"
        private const val SCHEDULE_ID = "1003"
        private const val REVIEW_ID = "1004"
        private const val NEWS_ID = "1009"
        private const val EMAIL_ID = "1014"
        private const val HEALTH_ID = "8888"
        private const val SIGN_ID = "1-1-1"

    }

    /**
     * Shows or hides this tenant's CRM board rows by the role flag on the work scheduler, then
     * hands back to io so the rest of the chain leaves that scheduler.
     */
    internal fun syncEffectiveState(roleFireFlag: Boolean, tendId: String): Observable<Boolean> {
        // create defers the WorkHelper write until subscription, so it runs on the work scheduler
        // chosen below and not on the caller's thread.
        return Observable.create<Boolean> { emitter ->
            WorkHelper.getInstance().hiddenCrmType(roleFireFlag, tendId)
            emitter.onNext(true)
            emitter.onComplete()
        }.subscribeOn(SchedulerProvider.getInstance().getWorkScheduler())
            .observeOn(Schedulers.io())
    }

    /**
     * Requests the news panel and emits true once the cache holds it. It sets no scheduler of its
     * own; fetchWorkAppStates subscribes it on io.
     */
    private fun fetchNewsList(): Observable<Boolean> {
        val findNewsList = SchedulerUtils.apiTokenBaseObservable(
            ApiClient.getInstance().create(WorkApi::class.java)
                .getNewsPanelList(NewsPanelDTO(0))
        )

        // On success the cache gets the panel (image mode off). On error it is cleared to null so
        // an old panel is not shown, and the error still goes downstream.
        return findNewsList.doOnNext {
            WorkDataCache.instance.newsInfo = it.data
        }.doOnError {
            WorkDataCache.instance.newsInfo = null
        }.map {
            true
        }
    }

    /**
     * Sends the tenant ids of all cached orgs in one request, so fetchOrgList must have filled
     * orgList first. With no orgs cached, the request goes out with an empty id list.
     * buildCompanyList matches the stored pendingCountData to orgs by tendId. An error is printed
     * and still passed on, which ends the chain that called this.
     */
    internal fun fetchUpcomingCounts(): Observable<Boolean> {
        val alCompany = WorkDataCache.instance.orgList

        val tenIdList = alCompany.map { it.tendId }

        val fetchList = SchedulerUtils.apiTokenBaseObservable(
            ApiClient.getInstance().create(WorkApi::class.java).countUpcomingApprovals(QueryUpcomingDTO(tenIdList))
        )

        return fetchList.doOnNext {
            WorkDataCache.instance.pendingCountData = it.data
        }.doOnError {
            it.printStackTrace()
        }.map {
            true
        }.subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
    }

    /**
     * Takes no tenant argument. Unlike fetchNewsList, an error leaves the previously cached review
     * in place.
     */
    private fun fetchMonthReview(): Observable<Boolean> {
        return SchedulerUtils.apiTokenBaseObservable(
            ApiClient.getInstance().create(WorkApi::class.java).getReviewData()
        ).doOnNext {
            WorkDataCache.instance.review = it.data
        }.doOnError {
            it.printStackTrace()
        }.map {
            true
        }
    }

    /**
     * Builds one request for each enabled board app and merges them. Each request writes its own
     * cache field and emits true. When no tenant is set, or no enabled app matches a known id, it
     * emits a single true so the caller's chain still goes on.
     */
    private fun fetchWorkAppStates(applications: List<WorkCommonApplication>): Observable<Boolean> {
        val tendId = WorkDataCache.instance.getTendId()
        if (tendId == null || tendId.length == 0) {
            return Observable.just(true).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
        }
        // Only apps with settingBoardState set get a request. Sorting by workBoardSort sets only
        // the order the sources are subscribed in, because the merge runs them concurrently.
        val newApps = applications.filter { app ->
            app.settingBoardState
        }.sortedBy { app -> app.workBoardSort }

        val sources = mutableListOf<Observable<Boolean>>()

        // An appid with no branch below gets no request.
        newApps.forEach { application ->
            when (application.appid) {
                KPS_ID -> {
                    sources +=
                        fetchMonthAttendance(
                            QueryMonthKPSDTO(
                                AccountHelper.getUserId(),
                                tendId
                            )
                        ).subscribeOn(
                            Schedulers.io()
                        )
                }

                PAYROLL_ID -> {
                    sources +=
                        fetchMonthPayroll(tendId).subscribeOn(Schedulers.io())
                }

                SCHEDULE_ID -> {
                    sources +=
                        fetchScheduleList(tendId).subscribeOn(Schedulers.io())
                }

                REVIEW_ID -> {
                    sources +=
                        fetchMonthReview().subscribeOn(Schedulers.io())
                }

                NEWS_ID -> {
                    sources +=
                        fetchNewsList().subscribeOn(Schedulers.io())
                }

                EMAIL_ID -> {
                    sources +=
                        fetchEmailList(tendId).subscribeOn(Schedulers.io())
                }

                // Subscribed on the work scheduler, so the first step of fetchSportsData, which
                // reads the current-day step count from RLMMySportsHelper, runs there.
                HEALTH_ID -> {
                    sources +=
                        fetchSportsData().subscribeOn(SchedulerProvider.getInstance().getWorkScheduler())
                }

                SIGN_ID -> {
                    sources +=
                        fetchSignInfo(tendId).subscribeOn(Schedulers.io())
                }

                CRM_CUSTOMER, CRM_CUSTOMER_SIGN, CRM_CUSTOMER_DETAIL, CRM_CUSTOMER_CONTEXT -> {
                    // Uses the cached work time once fetchTendInfo has filled it, else DateUtils.
                    // The month is not padded: month 3 gives "<year>-3", not "<year>-03".
                    val monthWithYear = WorkDataCache.instance.workTime?.let {
                        StringBuilder().append(it.year).append("-").append(it.month).toString()
                    } ?: DateUtils.getCurrentYearMonth()
                    val type = toCrmType(application.appid)
                    // Each CRM id sends its own request, so enabling all four sends four counts,
                    // each cached under its own type.
                    val crmFlag = fetchCrmCount(type, monthWithYear)
                        .subscribeOn(
                            Schedulers.io()
                        )
                    sources += crmFlag
                }
            }
        }

        return if (sources.isEmpty()) {
            Observable.just(true).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
        } else {
            // mergeDelayError lets every fetch finish before any error is passed on, so one failed
            // request does not stop the others from filling the cache. The merged stream emits one
            // true per successful fetch, and each true drives one rebuild in the callers'
            // concatMap.
            Observable.mergeDelayError(sources).map { true }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
        }
    }

    /**
     * 将CRM应用id转换为统计类型
     * */
    private fun toCrmType(appId: String): Int {
        // Any other id gives 0. fetchWorkAppStates calls this only for the four CRM ids.
        return when (appId) {
            CRM_CUSTOMER -> 1
            CRM_CUSTOMER_SIGN -> 2
            CRM_CUSTOMER_DETAIL -> 3
            CRM_CUSTOMER_CONTEXT -> 4
            else -> 0
        }
    }

    /**
     * Queries the cached work day, or sends null start and end when no work time is cached. It
     * stores tasks and schedules merged into one list sorted by begin time. Start and end are
     * computed when the method is called, not at subscription, so a workTime written later is not
     * seen.
     */
    private fun fetchScheduleList(tendId: String): Observable<Boolean> {
        val ymd = WorkDataCache.instance.workTime
        var startTime: Long? = null
        var endTime: Long? = null
        if (ymd != null) {
            startTime = DateUtils.getDayStartTime(ymd.year, ymd.month, ymd.dayOfMonth)
            endTime = DateUtils.getDayEndTime(ymd.year, ymd.month, ymd.dayOfMonth)
        }

        // create defers the request until subscription, so it runs on the scheduler the caller
        // subscribes on.
        return Observable.create<Pair<Long?, Long?>> { emitter ->
            emitter.onNext(Pair(startTime, endTime))
            emitter.onComplete()
        }.flatMap { time ->
            SchedulerUtils.apiTokenBaseObservable(
                ApiClient.getInstance().create(ScheduleApi::class.java)
                    .queryScheduleList(tendId, ScheduleListDTO(
                        ScheduleListDTO.day,
                        time.first?.let { DateUtils.timestampToDate(it.toString()) },
                        time.second?.let { DateUtils.timestampToDate(it.toString()) },
                        emptyList()
                    ))
            )
        }.map {
            toScheduleItems(it.data)
        }.doOnNext { items ->
            WorkDataCache.instance.schedule = items
        }.doOnError {
            // On failure the cached schedule is set to an empty list rather than kept, and the
            // error still continues downstream.
            WorkDataCache.instance.schedule = emptyList()
        }.map {
            true
        }
    }

    /**
     * Queries by the current user id and the given tenant. An error keeps the previously cached
     * payroll.
     */
    private fun fetchMonthPayroll(tendId: String): Observable<Boolean> {
        return SchedulerUtils.apiTokenBaseObservable(
            ApiClient.getInstance().create(WorkApi::class.java)
                .getMonthUserPay(QueryOrgDTO(AccountHelper.getUserId(), tendId))
        ).doOnNext {
            WorkDataCache.instance.monthPayroll = it.data
        }.doOnError {
            it.printStackTrace()
        }.map {
            true
        }
    }

    /**
     * Same pattern as fetchMonthPayroll: the result goes to attendance, and an error leaves the
     * old value.
     */
    private fun fetchMonthAttendance(kps: QueryMonthKPSDTO): Observable<Boolean> {
        return SchedulerUtils.apiTokenBaseObservable(
            ApiClient.getInstance().create(WorkApi::class.java)
                .queryMonthKpsSummary(kps)
        ).doOnNext {
            WorkDataCache.instance.attendance = it.data
        }.doOnError {
            it.printStackTrace()
        }.map {
            true
        }
    }

    /**
     * The cache entry is keyed by both type and month string. On error, the entry for that pair is
     * set to null and the error still continues, which loadCrmInfo reports through
     * callBack.onError.
     */
    private fun fetchCrmCount(type: Int, monthWithYear: String): Observable<Boolean> {
        return SchedulerUtils.apiTokenBaseObservable(
            ApiClient.getInstance().create(WorkApi::class.java)
                .queryCrmCount(CrmCountDTO(type, monthWithYear))
        ).doOnNext {
            WorkDataCache.instance.setCrmCount(type, monthWithYear, it.data)
        }.doOnError {
            WorkDataCache.instance.setCrmCount(type, monthWithYear, null)
        }.map {
            true
        }
    }

    /**
     * Passes the tenant and a fixed 3 to the unread-email query. An error keeps the cached emails.
     */
    private fun fetchEmailList(tendId: String): Observable<Boolean> {
        return SchedulerUtils.apiTokenBaseObservable(
            ApiClient.getInstance().create(WorkApi::class.java)
                .getLatestUnreadEmails(tendId, 3)
        ).doOnNext {
            WorkDataCache.instance.email = it.data
        }.doOnError {
            it.printStackTrace()
        }.map {
            true
        }
    }

    /**
     * Refreshes signInfo for the current user in the given tenant. It runs in every load chain and
     * again after submitAttendance saves a record.
     */
    internal fun fetchSignInfo(tendId: String): Observable<Boolean> {
        val userId = AccountHelper.getUserId()
        return SchedulerUtils.apiTokenBaseObservable(
            ApiClient.getInstance().create(WorkApi::class.java)
                .queryAttendanceInfo(QueryAttendanceDTO(userId, tendId, "false"))
        ).doOnNext {
            WorkDataCache.instance.signInfo = it.data
        }.doOnError {
            it.printStackTrace()
        }.map {
            true
        }.subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
    }

    /**
     * Stores the tenant's work time, which fetchScheduleList, fetchSportsData, the CRM branch and
     * dispatchCompanyList read. For that reason the load chains call it before fetchWorkAppStates.
     */
    private fun fetchTendInfo(tendId: String): Observable<Boolean> {
        return SchedulerUtils.apiTokenBaseObservable(
            ApiClient.getInstance().create(WorkApi::class.java)
                .queryMyWorkInfo(QueryOrgDTO(AccountHelper.getUserId(), tendId))
        ).doOnNext {
            WorkDataCache.instance.workTime = it.data
        }.doOnError {
            it.printStackTrace()
        }.map {
            true
        }.subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
    }

    /**
     * Sets no scheduler. Its only caller, loadWorkItems, subscribes it on the work scheduler.
     */
    private fun readCachedWorkApps(): Observable<List<WorkCommonApplication>> {
        return Observable.create<List<WorkCommonApplication>> { emitter ->
            val itemList = WorkHelper.getInstance().revisedGetWorkItem(WorkDataCache.instance.getTendId() ?: "")
            emitter.onNext(itemList)
            emitter.onComplete()
        }
    }

    /**
     * Same read as readCachedWorkApps, but it fixes the work scheduler itself and hands the result
     * back on io.
     */
    internal fun loadCachedWorkApps(): Observable<List<WorkCommonApplication>> {
        return Observable.create<List<WorkCommonApplication>> { emitter ->
            emitter.onNext(WorkHelper.getInstance().revisedGetWorkItem(WorkDataCache.instance.getTendId() ?: ""))
            emitter.onComplete()
        }.subscribeOn(SchedulerProvider.getInstance().getWorkScheduler())
            .observeOn(Schedulers.io())
    }

    /**
     * A null data field becomes an empty list, so orgList is replaced even when there are no orgs,
     * before selectTendCompany reads it.
     */
    internal fun fetchOrgList(): Observable<List<AllOrgQuery>> {
        return SchedulerUtils.apiTokenBaseObservable(
            ApiClient.getInstance().create(OrganizationApi::class.java)
                .queryOrgs(QueryOrgDTO(null, null))
        ).map {
            it.data ?: emptyList()
        }.doOnNext {
            WorkDataCache.instance.orgList = it
        }.doOnError {
            it.printStackTrace()
        }.subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
    }

    internal fun selectTendCompany(
        appList: List<AllOrgQuery>
    ): Observable<String> {
        // The tenant is picked in this order: the cached tenant if it is still in the list, then
        // the first org with defaultFlag "1", then the first org. A user in no company has none to
        // pick: the chain ends there, the empty org list already cached.
        if (appList.isEmpty()) return Observable.empty()
        val tendId = WorkDataCache.instance.getTendId()

        val tempOrgList = appList.filter { org ->
            TextUtils.equals(tendId, org.tendId)
        }

        // Example: the cached id is no longer listed, org A has defaultFlag "0" and org B has "1".
        // B is chosen. If neither has "1", A is chosen as the first entry.
        return if (tempOrgList.isEmpty()) {
            val tempDefaultOrg = appList.filter { org ->
                org.defaultFlag == "1"
            }
            if (tempDefaultOrg.isNotEmpty()) {
                setTendCompany2(tempDefaultOrg[0].tendId)
            } else {
                setTendCompany2(appList[0].tendId)
            }
        } else {
            setTendCompany2(tempOrgList[0].tendId)
        }
    }

    /**
     * Emits the requested tendId rather than anything from the response, so later steps go on with
     * the id the caller chose.
     */
    private fun setTendCompany2(
        tendId: String
    ): Observable<String> = SchedulerUtils.apiTokenBaseObservable(
        ApiClient.getInstance().create(WorkApi::class.java)
            .getCurrentTenant(TenantDTO(tendId))
    ).doOnNext(
        // The cached tenant id and its effective state change only after the server has accepted the switch.
        TenantEffectiveConsumer(tendId)
    ).map { tendId }
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())

    /**
     * Fetches the apps allowed by role, keeps this tenant's entry, saves it locally, checks the
     * CRM flag, applies it to the CRM rows, then emits the tenant id. The tenant id is read when
     * flatMap calls this, so it is whatever the cache holds at that point in the chain.
     */
    private fun queryApps(): Observable<String> {
        val tendId = WorkDataCache.instance.getTendId() ?: ""
        return SchedulerUtils.apiTokenBaseObservable(
            ApiClient.getInstance().create(WorkApi::class.java)
                .getAppsByRole(QueryAppDTO(listOf(tendId)))
        ).map { filterAppsByTend(it.data, tendId) }
            .flatMap { checkAppList(it, tendId) }
            .flatMap { fetchRoleFireFlag(it, tendId) }
            .flatMap { syncEffectiveState(it, tendId) }
            .map { tendId }
            .observeOn(Schedulers.io())
            .observeOn(Schedulers.io())
    }

    /**
     * Saves the apps under the tenant on the work scheduler, then passes the same list on
     * unchanged.
     */
    private fun checkAppList(
        appList: List<AppCommonData>,
        tendId: String
    ): Observable<List<AppCommonData>> {
        return Observable.create<Boolean> { emitter ->
            WorkHelper.getInstance().revisedWorkSaveAppList(tendId, appList)
            emitter.onNext(true)
            emitter.onComplete()
        }.subscribeOn(SchedulerProvider.getInstance().getWorkScheduler())
            .observeOn(Schedulers.io())
            .map { appList }
    }

    /**
     * 应用列表含"1005"时才查询，否则直接返回false
     * */
    private fun fetchRoleFireFlag(appList: List<AppCommonData>, tendId: String): Observable<Boolean> {
        if (!appList.any { it.appId == "1005" }) {
            return Observable.just(false)
        }
        return SchedulerUtils.apiTokenBaseObservable(
            ApiClient.getInstance().create(WorkApi::class.java)
                .hasCrmCount(EmptyDTO())
        ).map {
            // A null or false data field both give false.
            it.data == true
        }.subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
    }

    /**
     * Switches to the given tenant, then rebuilds from the existing cache, refreshes the tenant
     * data and rebuilds again. It does not refetch orgs, so orgList must already be cached. The
     * first loadCompanyListData call reaches only the company callbacks; callBack.onSuccess fires
     * only in the final concatMap. A failing step ends the whole chain, and the subscriber only
     * prints the error.
     */
    fun loadCompanyList(
        tendId: String,
        emptyCompanyCall: EmptyCompanyCallBack,
        onCompanyListCallBack: CompanyListCallBack,
        callBack: ResultCallback<List<MultiItemEntity>>
    ): Disposable =
        setTendCompany2(tendId)
            .flatMap { tId -> loadCompanyListData(emptyCompanyCall, onCompanyListCallBack).map { tId } }
            .observeOn(Schedulers.io())
            .flatMap { tId -> fetchTendInfo(tId).map { tId } }
            .flatMap { queryApps() }
            .flatMap { tId -> fetchSignInfo(tId) }
            .flatMap { fetchUpcomingCounts() }
            .flatMap { loadCachedWorkApps().flatMap { fetchWorkAppStates(it) } }
            .concatMap {
                // concatMap keeps the rebuilds in order, one for each true that fetchWorkAppStates
                // emits, so callBack.onSuccess may run several times in one load.
                loadCompanyListData(emptyCompanyCall, onCompanyListCallBack)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { callBack.onSuccess(it) }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({

            }) {

                it.printStackTrace()
            }

    /**
     * Runs the same chain as loadCompanyList, but starts from a fresh org list and lets
     * selectTendCompany choose the tenant instead of taking one from the caller.
     */
    fun refreshCompanyList(
        emptyCompanyCall: EmptyCompanyCallBack,
        onCompanyListCallBack: CompanyListCallBack,
        callBack: ResultCallback<List<MultiItemEntity>>
    ): Disposable =
        fetchOrgList()
            .observeOn(Schedulers.io())
            .doOnError { it.printStackTrace() }
            .flatMap { selectTendCompany(it) }
            .flatMap { tId -> loadCompanyListData(emptyCompanyCall, onCompanyListCallBack).map { tId } }
            .flatMap { tId -> fetchTendInfo(tId).map { tId } }
            .flatMap { queryApps() }
            .flatMap { tId -> fetchSignInfo(tId) }
            .flatMap { fetchUpcomingCounts() }
            .flatMap { loadCachedWorkApps().flatMap { fetchWorkAppStates(it) } }
            .subscribeOn(Schedulers.io())
            .concatMap {
                loadCompanyListData(emptyCompanyCall, onCompanyListCallBack)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { callBack.onSuccess(it) }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({

            }) {

                it.printStackTrace()
            }

    /**
     * Delivers the board built from the cache right away through callBack.onSuccess, then runs the
     * same refresh as refreshCompanyList and delivers again. Each emission of the first
     * loadCompanyListData starts its own refresh through fetchOrgList.
     */
    fun loadCompanyListFromCache(
        emptyCompanyCall: EmptyCompanyCallBack,
        companyListCallBack: CompanyListCallBack,
        callBack: ResultCallback<List<MultiItemEntity>>
    ): Disposable =
        loadCompanyListData(emptyCompanyCall, companyListCallBack)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { callBack.onSuccess(it) }
            .observeOn(Schedulers.io())
            .flatMap { fetchOrgList() }
            .doOnError { it.printStackTrace() }
            .flatMap { selectTendCompany(it) }
            .flatMap { tId -> loadCompanyListData(emptyCompanyCall, companyListCallBack).map { tId } }
            .flatMap { tId -> fetchTendInfo(tId).map { tId } }
            .flatMap { queryApps() }
            .flatMap { tId -> fetchSignInfo(tId) }
            .flatMap { fetchUpcomingCounts() }
            .flatMap { loadCachedWorkApps().flatMap { fetchWorkAppStates(it) } }
            .concatMap {
                loadCompanyListData(emptyCompanyCall, companyListCallBack)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { callBack.onSuccess(it) }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({

            }) {

                it.printStackTrace()
            }

    /**
     * Refreshes one CRM count for the given type and month string, then rebuilds without an
     * empty-company callback. Unlike the load chains, errors reach callBack.onError.
     */
    fun loadCrmInfo(
        countType: Int,
        countTime: String,
        companyListCallBack: CompanyListCallBack,
        callBack: ResultCallback<List<MultiItemEntity>>
    ): Disposable =
        fetchCrmCount(countType, countTime)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .flatMap { loadCompanyListData(null, companyListCallBack) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                callBack.onSuccess(it)
            }, {
                callBack.onError(it)
            })

    /**
     * Saves the record, then refetches sign info for the cached tenant and rebuilds. If the save
     * or the refetch fails, the list is not rebuilt and the error goes to callBack.onError.
     */
    fun submitAttendance(
        params: AttendanceDTO,
        companyListCallBack: CompanyListCallBack,
        callBack: ResultCallback<List<MultiItemEntity>>
    ): Disposable =
        SchedulerUtils.apiTokenBaseObservable(
            ApiClient.getInstance().create(WorkApi::class.java).saveAttendance(params)
        ).flatMap { fetchSignInfo(WorkDataCache.instance.getTendId() ?: "") }
            .flatMap { loadCompanyListData(null, companyListCallBack) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                callBack.onSuccess(it)
            }, {
                callBack.onError(it)
            })

    /**
     * The write happens later, on the work scheduler, so a caller that reads getTendId right after
     * this returns may still see the old id.
     */
    fun saveTendId(tendId: String): Disposable =
        Observable.create<Boolean> { emitter ->
            WorkDataCache.instance.setTendId(tendId)
            emitter.onNext(true)
            emitter.onComplete()
        }.subscribeOn(SchedulerProvider.getInstance().getWorkScheduler())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()

    /**
     * Reads the saved work apps for the current tenant and combines them with the company list
     * into board items.
     */
    internal fun loadWorkItems(list: List<RevisedWorkCompanyVO>): Observable<List<MultiItemEntity>> =
        readCachedWorkApps().flatMap { loadWorkModuleData(list, it) }
            .subscribeOn(SchedulerProvider.getInstance().getWorkScheduler())
            .observeOn(Schedulers.io())

    /**
     * The response holds entries for each tenant, and only the first entry whose tendId matches is
     * used. Null data, no match, or a null app list in that entry all give an empty list.
     */
    private fun filterAppsByTend(
        list: List<QueryAppData>?,
        tendId: String
    ): List<AppCommonData> {
        if (list == null) {
            return emptyList()
        }
        val oList = list.filter { qAData ->
            qAData.tendId == tendId
        }
        return if (oList.isEmpty()) {
            emptyList()
        } else {
            oList[0].list ?: emptyList()
        }
    }

    /**
     * With no saved apps it emits an empty board directly. Otherwise AppItemsEmitter gets this
     * repository and its own mutable copies of both lists.
     */
    internal fun loadWorkModuleData(
        tendCompanys: List<RevisedWorkCompanyVO>,
        appList: List<WorkCommonApplication>
    ): Observable<List<MultiItemEntity>> {
        if (appList.isEmpty()) {
            return Observable.just(emptyList())
        }
        return Observable.create(AppItemsEmitter(this, appList.toMutableList(), tendCompanys.toMutableList()))
            .map<List<MultiItemEntity>> { it }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Null input or null parts give an empty list. sortedBy is stable, so items with equal
     * beginTime keep tasks ahead of schedules.
     */
    internal fun toScheduleItems(scheduleList: ScheduleList?): List<WorkScheduleItem> {
        val items = ArrayList<WorkScheduleItem>()
        scheduleList?.taskList?.forEach { task ->
            items.add(WorkScheduleItem(task.taskName, task.beginTime, task.endTime))
        }
        scheduleList?.scheduleList?.forEach { schedule ->
            items.add(WorkScheduleItem(schedule.scheduleTitle, schedule.beginTime, schedule.endTime))
        }
        return items.sortedBy { it.beginTime }
    }

    /**
     * Builds the query date from the cached work time, or from today's Calendar when none is
     * cached, and zero-pads month and day: month 3, day 7 become "03" and "07". The request result
     * is then cached by loadSportInfo.
     */
    private fun fetchSportsData(): Observable<Boolean> = Observable.create<SportInfoDTO> { emitter ->
        val tendId = WorkDataCache.instance.getTendId()

        val year: String
        val month: String
        val day: String

        val format = WorkDataCache.instance.workTime
        if (format == null) {
            val calendar = Calendar.getInstance()
            year = calendar.get(Calendar.YEAR).toString()
            // Calendar.MONTH counts from 0, so 1 is added before the value is padded.
            month = (calendar.get(Calendar.MONTH) + 1).toString()
            day = calendar.get(Calendar.DAY_OF_MONTH).toString()
        } else {
            year = format.year.toString()
            month = format.month.toString()
            day = format.dayOfMonth.toString()
        }

        // The step count is read inside create, so it runs on the scheduler the caller subscribes
        // on, which is the work scheduler in fetchWorkAppStates.
        val sportsDTO =
            SportInfoDTO(
                RLMMySportsHelper.getInstance().currentDaySports.stepCount, "",
                "$year-${month.padStart(2, '0')}-${day.padStart(2, '0')}"
            )

        // 获取运动模块数据
        emitter.onNext(sportsDTO)

        emitter.onComplete()
    }.flatMap { dto -> loadSportInfo(dto) }
        .map { true }

    /**
     * Emits the whole response instead of true and has no error handler, so a failure leaves the
     * cached sports value unchanged.
     */
    internal fun loadSportInfo(
        sport: SportInfoDTO
    ): Observable<ApiResponse<SportInfoData>> =
        SchedulerUtils.apiTokenBaseObservable(
            ApiClient.getInstance().create(SportApi::class.java).queryIndex(sport)
        ).doOnNext {
            WorkDataCache.instance.sports = it.data
        }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())

    /**
     * Builds the company list from the cache and passes it to the callbacks on the main thread. It
     * then returns to io to build the board items, which are what it emits instead of the company
     * list.
     */
    internal fun loadCompanyListData(
        emptyCompanyCall: EmptyCompanyCallBack?,
        succeedCallBack: CompanyListCallBack
    ): Observable<List<MultiItemEntity>> = buildCompanyList()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext { companyList ->
            dispatchCompanyList(
                emptyCompanyCall,
                succeedCallBack,
                companyList
            )
        }
        .observeOn(Schedulers.io())
        .flatMap { loadWorkItems(it) }

    /**
     * Returns an empty list when no orgs are cached or no tenant is set, which dispatchCompanyList
     * reports through onEmptyCompany.
     */
    private fun buildCompanyList(): Observable<List<RevisedWorkCompanyVO>> {
        val orgList = WorkDataCache.instance.orgList
        val tendId = WorkDataCache.instance.getTendId()

        val upcomingList =
            WorkDataCache.instance.pendingCountData.orEmpty()

        return if (orgList.isEmpty() || tendId == null) {
            Observable.just(emptyList())
        } else {
            val returnList = mutableListOf<RevisedWorkCompanyVO>()
            // 当前账号所参与互动的组织
            for (org in orgList) {
                var aCount = 0 // 待审核数量
                var rCount = 0 // 待读数量
                // Only the first pending entry for an org is used. An org with no entry keeps 0
                // and 0.
                for (upcoming in upcomingList) {
                    if (upcoming.tendId == org.tendId) {
                        aCount = upcoming.countToApprove
                        rCount = upcoming.countToRead
                        break
                    }
                }
                // When outerLinkman is "1", the name is formatted with
                // contacts_company_cooperation_name, and the same flag goes in as the last
                // constructor argument.
                val showCustomName = org.outerLinkman == "1"
                val comName = if (showCustomName) {
                    BaseDataInit.instance.resources
                        .getString(R.string.contacts_company_cooperation_name, org.companyName)
                } else {
                    org.companyName ?: ""
                }
                // 组织名称，组织id，公司id，待读数量，待审核数量，是否当前所在组织，是否外部合作组织
                val workCompany = RevisedWorkCompanyVO(
                    comName,
                    org.tendId,
                    org.companyId ?: "",
                    rCount,
                    aCount,
                    org.tendId == tendId,
                    showCustomName
                )
                returnList.add(workCompany)
            }
            Observable.just<List<RevisedWorkCompanyVO>>(returnList)
        }
    }

    /**
     * If the list is not empty but no company is marked current, neither callback runs.
     */
    internal fun dispatchCompanyList(
        emptyCompanyCall: EmptyCompanyCallBack?,
        succeedCallBack: CompanyListCallBack,
        companyList: List<RevisedWorkCompanyVO>
    ) {
        if (companyList.isNotEmpty()) {
            val tendList = companyList.filter { company -> company.isTendCompany }

            // 找到当前所在组织
            if (tendList.isNotEmpty()) {
                // The first current company gets the cached effectiveState set on it. That is the
                // same object held in the list passed to the callback.
                val tendCompany = tendList[0].also { company ->
                    company.isEffective = WorkDataCache.instance.effectiveState
                }

                val workDate: String
                val format = WorkDataCache.instance.workTime
                // No padding: year Y, month 3, day 7 give "Y.3.7", followed by a space, dayOfWeek,
                // a space and type. With no cached work time the date is empty.
                workDate = if (format == null) {
                    ""
                } else {
                    "${format.year}.${format.month}.${format.dayOfMonth} ${format.dayOfWeek} ${format.type}"
                }

                // hasOtherCompany is true only when a non-current org has pending reads plus
                // reviews above 0. For example, counts of 0 and 2 qualify, while 0 and 0 do not.
                val otherList = companyList.filter { company ->
                    !company.isTendCompany &&
                            (company.pendingReadCount + company.pendingReviewCount) > 0
                }

                succeedCallBack.onCompanyListLoaded(
                    workDate,
                    tendCompany,
                    otherList.isNotEmpty(),
                    companyList
                )
            }

        } else {
            emptyCompanyCall?.onEmptyCompany()
        }
    }

    /**
     * Reads from the application resources held by BaseDataInit, not from an Activity.
     */
    internal fun getResString(@StringRes resId: Int): String {
        return BaseDataInit.instance.resources.getString(resId)
    }

    /**
     * Gets the formatted work date, the current company with its effective state set, whether any
     * other company has pending items, and the full list.
     */
    interface CompanyListCallBack {
        fun onCompanyListLoaded(
            date: String,
            tendCompany: RevisedWorkCompanyVO,
            hasOtherCompany: Boolean,
            orgList: List<RevisedWorkCompanyVO>
        )
    }

    /**
     * Called from dispatchCompanyList when the built list is empty. loadCrmInfo and
     * submitAttendance pass null, so they never trigger it.
     */
    interface EmptyCompanyCallBack {
        fun onEmptyCompany()
    }
}
