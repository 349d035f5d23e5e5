/*
 * Builds the work-board screen data for the current tenant company, first from local caches and
 * then from network requests. The main path runs from getCompanyList (fetches and caches the
 * organizations) to changeTendCompany (picks the current company and switches to it through
 * setCompanyTenantId). Next, zipCompanyAndAppWithoutWorkItem loads that company's apps through a
 * database save-and-read. Finally, flatWorkDataWithCache runs every enabled module request at
 * once. Callers never get network results directly: when a chain ends, cacheWorkData rebuilds the
 * whole view from CacheHelper, WorkHelper and Realm, so the requests' doOnNext steps are what feed
 * the screen. The current company is shared state, held in the AccountHelper tend id, the
 * isTendCompany flags and the company cache. The other public methods read or update local app and
 * board settings on the IO scheduler.
 */
package com.calnovan.hio.data.repository

import com.calnovan.park.base.utils.AccountHelper

import com.calnovan.hio.net.rx.CallableTask

import com.calnovan.hio.data.net.ResultCallback

import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.SchedulerProvider
import com.calnovan.hio.api.OrganizationApi
import com.calnovan.hio.api.WorkApi
import com.calnovan.hio.common.utils.DateUtils
import com.calnovan.hio.data.dto.QueryAppDTO
import com.calnovan.hio.data.dto.QueryMonthKPSDTO
import com.calnovan.hio.data.dto.QueryOrgDTO
import com.calnovan.hio.data.dto.QueryUpcomingDTO
import com.calnovan.hio.data.dto.ScheduleCountWraper
import com.calnovan.hio.data.dto.TenantDTO
import com.calnovan.hio.data.dto.WorkCompanyWraper
import com.calnovan.hio.data.dto.WorkScheduleWraper
import com.calnovan.hio.data.entity.AllOrgQuery
import com.calnovan.hio.data.entity.MonthKPSData
import com.calnovan.hio.data.entity.MonthUserPayData
import com.calnovan.hio.data.entity.QueryAppData
import com.calnovan.hio.data.entity.QueryEmailData
import com.calnovan.hio.data.entity.WorkBoardSettingItem
import com.calnovan.hio.data.entity.WorkCommonAppBottom
import com.calnovan.hio.data.entity.WorkCommonApplication
import com.calnovan.hio.data.entity.WorkCompanyAndAppItems
import com.calnovan.hio.data.entity.WorkCompanyItem
import com.calnovan.hio.data.entity.WorkDateData
import com.calnovan.hio.data.entity.WorkGroupTitle
import com.calnovan.hio.data.entity.WorkHeader
import com.calnovan.hio.data.entity.WorkItem
import com.calnovan.hio.data.entity.WorkMonthAttendance
import com.calnovan.hio.data.entity.WorkScheduleItem
import com.calnovan.hio.data.entity.WorkSettingBottom
import com.calnovan.hio.data.entity.WorkTodaySchedule
import com.calnovan.hio.data.entity.WorkUserEmailBox
import com.calnovan.hio.data.entity.WorkUserPay
import com.calnovan.hio.data.local.CacheHelper
import com.calnovan.hio.data.local.RealmHelper
import com.calnovan.hio.data.local.WorkHelper
import com.calnovan.hio.data.schedule.ScheduleList
import com.calnovan.hio.data.net.ApiManager
import com.calnovan.hio.net.rx.SchedulerUtils
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Description : 工作model
 */
class WorkModel {


    /**
     * 作用 : 获取网络数据的入口,先回调缓存数据,请求结束后再回调一次缓存数据.
     */
    fun getWorkData(callBack: ResultCallback<WorkCompanyWraper>): Disposable {

        // The cached view is delivered synchronously, before any request starts, so the screen has
        // data right away. The callback gets onSuccess at least twice per call: here, and again in
        // doFinally.
        callBack.onSuccess(cacheWorkData())

        // Steps run in a fixed order: companies, then current-tenant switch, then that tenant's
        // apps, then the per-module data. concatMap keeps each step waiting for the previous one.
        // The success lambda below is empty because the results reach the caller only through the
        // caches.
        return getCompanyList()
                .observeOn(SchedulerProvider.instance.ioScheduler)
                .concatMap { changeTendCompany(it) }
                .concatMap { zipCompanyAndAppWithoutWorkItem(it) }
                .concatMap { flatWorkDataWithCache(it) }
                .subscribeOn(SchedulerProvider.instance.ioScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    // doFinally runs after completion, after an error or on disposal. After an
                    // error it runs once onError has been delivered, so a failed refresh still
                    // ends with a rebuilt cache view.
                    callBack.onSuccess(cacheWorkData())
                }.subscribe({
                }, {
                    // This receives an error from any step, including the delayed errors that
                    // mergeDelayError collects from the module requests.
                    callBack.onError(it)
                })
    }


    /**
     * 作用 : 从缓存组装工作台数据
     */
    private fun cacheWorkData(): WorkCompanyWraper {
        // A missing cache is treated as an empty list. mapCacheOrgItem recomputes isTendCompany
        // from AccountHelper.getTendId(), not from the flag stored in the cache.
        val cacheCompanyList = mapCacheOrgItem(CacheHelper.getCompanyCache() ?: emptyList())


        // These are the companies whose tend id equals the saved one. Only the first of them is
        // used below.
        val outerList = cacheCompanyList.filter { it.isTendCompany }

        val scheduleCount = CacheHelper.getScheduleCount()
        val scheduleDatas = scheduleCount?.list

        // Each company's upcoming count comes from the cached schedule counts with the same
        // tendId. A null count becomes 0, and with duplicate entries the last match wins. Example:
        // company "A" and cached entries [(A, 3)] give upComingCount 3.
        cacheCompanyList.forEach { company ->
            scheduleDatas?.forEach { scheduleData ->
                if (scheduleData.tendId == company.tendId) {
                    company.upComingCount = scheduleData.count ?: 0
                }
            }

        }

        // appList stays empty when no company is current, so the caller then gets only the company
        // list.
        val wraper = WorkCompanyWraper(cacheCompanyList, emptyList())

        if (outerList.isNotEmpty()) {
            val first = outerList[0]
            // use closes the Realm instance once the app list and board items below are built.
            RealmHelper.getInstance().getRealm().use { realm ->

                wraper.appList = completeCacheMapWorkShowItem(

                    WorkHelper.getInstance().getWorkItemFromDB(realm, first.tendId),

                    (first.outerLinkman == "1"),
                    first.upComingCount
                )
            }
        }

        // The company list carries the upcoming counts set above, and appList holds the board
        // items when a current company exists.
        return wraper
    }

    /**
     * 作用 : 选出当前企业(上次选中的、默认的或第一个)并设置为当前租户
     */
    private fun changeTendCompany(
        companyList: List<WorkCompanyItem>
    ): Observable<out List<WorkCompanyItem>> {

        // An empty list emits one empty list and makes no tenant request. The later zip step then
        // finds no current company.
        return if (companyList.isEmpty()) {

            Observable.just(listOf())

        } else {

            // The company is chosen in this order: the one matching the saved tend id, then the
            // first flagged default, then the first in the list. Example: with [B, C(default)], a
            // saved "C" picks C, a saved "Z" picks C through the default, and with no default "Z"
            // would pick B.
            val outerLink = companyList.filter { it.tendId == AccountHelper.getTendId() }

            if (outerLink.isNotEmpty()) {

                // The tenant request is made even when the matched company is already the saved
                // one.
                setCompanyTenantId(companyList, outerLink[0])

            } else {

                val defaultFirst = companyList.filter { it.isDefault }

                if (defaultFirst.isNotEmpty()) {

                    setCompanyTenantId(companyList, defaultFirst[0])

                } else {

                    setCompanyTenantId(companyList, companyList[0])
                }
            }

        }
    }

    /**
     * 作用 : 将缓存数据组装为工作台列表
     */
    private fun completeCacheMapWorkShowItem(
        workList: List<WorkCommonApplication>,
        isOuterLinkMan: Boolean,
        comingCount: Int
    ): List<WorkItem> {
        // Items are added in display order: the header, then each enabled board module by sort,
        // then a settings bottom row.
        val list = mutableListOf<WorkItem>()

        val wraper = CacheHelper.getScheduleWraper()

        val workDate = CacheHelper.getWorkDate()

        // The date fields come from the cached work date and are all null when none is cached.
        val header = WorkHeader(
            workDate?.dayOfWeek,
            workDate?.year,
            workDate?.month,
            workDate?.dayOfMonth,
            workDate?.type,
            if (isOuterLinkMan) {
                "0"
            } else {
                // Outer-linkman users get "0" instead of the cached sport count;
                // flatWorkDataWithCache also skips the sports request for them.
                CacheHelper.getSportCount()
            },
            comingCount,
            isOuterLinkMan
        )


        list.add(header)


        // Only modules with settingBoardState are shown, ordered by sort. When none are enabled,
        // the list is just the header and a settings bottom row.
        workList.filter { it.settingBoardState }
                .sortedBy { it.sort }
                .also {
                    if (it.isEmpty()) {
                        list.add(WorkSettingBottom())
                    } else {
                        // Any appid not matched below adds nothing, because the when has no else
                        // branch.
                        it.forEach { item ->
                            when (item.appid) {

                                "-1" -> {
                                    // The "-1" module expands into the locally shown apps,
                                    // excluding the "-1" entry itself. The group title carries the
                                    // full count, but only the first 8 apps are added. Example: 11
                                    // shown apps give a title count of 11 and 8 app items.
                                    workList.filter { it.appid != "-1" && it.loacalShowState }
                                            .sortedBy { it.sort }
                                            .also { apps ->
                                                list.add(
                                                    WorkGroupTitle(
                                                        getString(R.string.work_common_app),
                                                        getString(R.string.work_all_common_app),
                                                        "commonApp", apps.size
                                                    )
                                                )
                                                list.addAll(apps.take(8))
                                            }

                                    // The common-app bottom row follows the app grid, even when
                                    // the grid is empty.
                                    list.add(WorkCommonAppBottom())
                                }


                                "4" -> {

                                    // Each module reads its own cached value. A missing cache
                                    // passes null values, so the module row still appears.
                                    val cacheUserPay = CacheHelper.getUserPay()

                                    list.add(
                                        WorkUserPay(
                                            cacheUserPay?.values,
                                            item.checkState,
                                            item.netOfficeUrl
                                        )
                                    )
                                }

                                "1" -> {
                                    // Monthly attendance uses the cached values and the module's
                                    // netOfficeUrl.
                                    val cacheMonthKSP = CacheHelper.getMonthAttendance()

                                    list.add(
                                        WorkMonthAttendance(
                                            cacheMonthKSP?.values,
                                            item.netOfficeUrl
                                        )
                                    )

                                }

                                "1014" -> {
                                    // The email box shows the cached value, or null when nothing
                                    // has been fetched yet.
                                    val cacheEmail = CacheHelper.getWorkEmail()

                                    list.add(
                                        WorkUserEmailBox(
                                            cacheEmail?.value,
                                            item.netOfficeUrl
                                        )
                                    )

                                }

                                "1003" -> {
                                    // The schedule comes from the wrapper read once at the top of
                                    // this method.
                                    list.add(WorkTodaySchedule(wraper?.schedule))
                                }
                            }
                        }

                        // In this branch the settings bottom row goes after all module rows.
                        list.add(WorkSettingBottom())
                    }
                }


        // The list is rebuilt on every call; nothing is kept between calls.
        return list
    }

    /**
     * 作用 : 从网络获取企业列表, 然后切换当前企业
     */
    fun onNetGetCurrentCompanyData(callBack: ResultCallback<List<WorkCompanyItem>>?): Disposable {
        // Public entry point: the company fetch and switch are subscribed on the IO scheduler, and
        // the result goes to a callback that may be null.
        return SchedulerUtils.subscribeObservable(
            onNetGetCurrentCompanyData().subscribeOn(SchedulerProvider.instance.ioScheduler),
            callBack
        )
    }

    /**
     * 作用 : 从网络获取企业列表, 然后切换当前企业
     */
    private fun onNetGetCurrentCompanyData(): Observable<List<WorkCompanyItem>> {

        // The emitted list carries the updated isTendCompany flags from setCompanyTenantResult, or
        // an empty list when there are no companies.
        return getCompanyList()
                .observeOn(SchedulerProvider.instance.ioScheduler)
                .flatMap { companyList ->
                    changeTendCompany(companyList)
                }

    }

    /**
     * 作用 : 获取所有小应用, 存库后再从数据库读出
     */
    fun getSimpleWorkApp(tendId: String): Observable<List<WorkCommonApplication>> {
        // Null response data becomes an empty list. Either way the data is saved and then read
        // back from the database on the query scheduler, so the result is always the stored rows.
        return SchedulerUtils.apiTokenBaseObservable(
            ApiManager.instance
                .create(WorkApi::class.java)
                .getAppsByRole(
                    QueryAppDTO(
                        listOf(tendId)
                    )
                )
                .map { data -> data.data ?: mutableListOf() }
        )
                .observeOn(SchedulerProvider.instance.queryScheduler)
                .concatMap { data ->
                    saveAndTake(data, tendId)
                }

    }

    /**
     * 作用 : 保存应用数据后从数据库取出
     */
    private fun saveAndTake(list: List<QueryAppData>, tendId: String): Observable<List<WorkCommonApplication>> {
        // create defers the save until subscription. takeApp runs only after the save emits, so
        // the read sees the saved rows. An exception thrown by the save becomes an error signal.
        return Observable.create<Boolean> { emitter ->
            WorkHelper.getInstance().saveWorkItem(list)
            // The emitted value only signals that the save finished; the Boolean itself is never
            // read.
            emitter.onNext(true)
            emitter.onComplete()
        }.concatMap { takeApp(tendId) }
                .subscribeOn(SchedulerProvider.instance.queryScheduler)
    }

    /**
     * 作用 : 从数据库读取企业的应用
     */
    private fun takeApp(tendId: String): Observable<List<WorkCommonApplication>> {
        // The read happens at once, inside concatMap after the save. The Realm instance is closed
        // after the list is built, and just only wraps the finished list.
        return RealmHelper.getInstance().getRealm().use { realm ->
            Observable.just(WorkHelper.getInstance().getWorkItemFromDB(realm, tendId))
        }
    }

    /**
     * 作用 : 展平所有应用数据
     */
    private fun flatWorkDataWithCache(
        source: WorkCompanyAndAppItems
    ): Observable<Boolean> {
        val list = source.comapanys
        // The data is for the last company flagged current in the zipped list.
        val outerCompany = list.filter { it.isTendCompany }

        if (outerCompany.isEmpty()) {
            // With no current company, no module requests are made, and the caller's doFinally
            // rebuilds from the caches as they stand.
            return Observable.just(true)
        }

        val outerCompanyItem = outerCompany.last()

        // Each request is mapped to Any so that requests of different types fit in one list for
        // mergeDelayError.
        val flatList = mutableListOf<Observable<Any>>()

// 工作看板接口

        val getWorkBoard =
            getWorkBoardTime(outerCompanyItem.tendId)
                    .map { it as Any }
        // The work-board date request is always included, and its doOnNext caches the date for the
        // header.
        flatList.add(getWorkBoard)

// 获取子应用


        val simpleApps = source.appList

        // Only enabled modules start requests, and only the appids "1003", "1014", "1" and "4"
        // have one. The "1003" schedule chain reuses getWorkBoard to get the board's date, then
        // requests that day's schedules and caches the wrapper.
        simpleApps.filter { it.settingBoardState }.forEach { item ->
            when (item.appid) {

                "1003" -> {
                    // 今日日程
                    getWorkBoard
                            .observeOn(SchedulerProvider.instance.ioScheduler)
                            .flatMap { workDateGot ->
                                prepareTimeRequestSchedule(workDateGot as WorkDateData, outerCompanyItem.tendId)
                            }
                            .doOnNext { CacheHelper.putScheduleWraper(it) }
                            .map { it as Any }
                            .also { flatList.add(it) }


                }

                "1014" -> {
                    //邮件
                    getEmailList(outerCompanyItem.tendId)
                            .doOnNext(WorkModelFlatWorkDataWithCacheEmailObservable1())
                            .map(WorkModelFlatWorkDataWithCacheEmailObservable2())
                            .also { flatList.add(it) }
                }

                "1" -> {
                    //月度出勤.

                    getMonthKSP(QueryMonthKPSDTO(AccountHelper.getUserId(), outerCompanyItem.tendId))
                            .doOnNext(WorkModelFlatWorkDataWithCacheMonthKSPObservable1())
                            .map(WorkModelFlatWorkDataWithCacheMonthKSPObservable2())
                            .also {
                                // Each module's Observable is only collected here. None is
                                // subscribed until mergeDelayError below.
                                flatList.add(it)
                            }


                }


                "4" -> {
                    //员工工资

                    getUserPay(outerCompanyItem.tendId)
                            .doOnNext(WorkModelFlatWorkDataWithCacheUserPayObservable1())
                            .map(WorkModelFlatWorkDataWithCacheUserPayObservable2())
                            .also { flatList.add(it) }
                }
            }
        }

        //获取即将日程数量
        getScheduleCount(source.comapanys)
                .doOnNext { CacheHelper.putScheduleCount(it) }
                .map { it as Any }
                .also { flatList.add(it) }


        //获取运动步数

        if (outerCompanyItem.outerLinkman != "1") {

            // The sports step count is requested only when the company's outerLinkman is not "1",
            // which matches the "0" shown in the header.
            getSportsCount().map { it as Any }
                    .also { flatList.add(it) }


        }

        // mergeDelayError subscribes to every request at once and lets the others finish when one
        // fails, then reports the error at the end. Each emitted value becomes true, so several
        // trues may come downstream.
        return Observable.mergeDelayError(flatList)
                .map { true }

    }

    /**
     * 作用 : 获取当前企业的应用并与企业列表组合
     */
    private fun zipCompanyAndAppWithoutWorkItem(
        source: List<WorkCompanyItem>
    ): Observable<WorkCompanyAndAppItems> {

        // The first company flagged current is used to load apps.
        val tenantIds = source.filter { it.isTendCompany }

        if (tenantIds.isEmpty()) {
            // With no current company, the wrapper is empty for both companies and apps, so
            // flatWorkDataWithCache returns at once.
            return Observable.just(WorkCompanyAndAppItems(listOf(), listOf()))

        }

        // The apps of the current company are paired with the full company list passed in.
        return getSimpleWorkApp(tenantIds[0].tendId)
                .subscribeOn(SchedulerProvider.instance.ioScheduler)
                .map { WorkCompanyAndAppItems(source, it) }
    }


    /**
     * 作用 : 异步获取 tendId 对应的企业, 有缓存时用缓存
     */
    fun getCurrentCompany(
        tendId: String,
        callBack: ResultCallback<WorkCompanyItem>
    ): Disposable {
        // The cache path needs no network call. mapOrgQuery recomputes isTendCompany from
        // AccountHelper.
        val companyCache = CacheHelper.getCompanyCache()

        // The cache is used only when it is non-null and non-empty. Otherwise the network list is
        // fetched, and getCompanyList also refreshes the cache.
        return if (companyCache != null && companyCache.isNotEmpty()) {
            SchedulerUtils.subscribeObservable(
                Observable.just(companyCache)
                        .map { mapOrgQuery(it) }
                        .map { getCompany(tendId, it) },
                callBack
            )
        } else {
            SchedulerUtils.subscribeObservable(
                getCompanyList().map { getCompany(tendId, it) },
                callBack
            )
        }

    }


    /**
     * 作用 : 按 tendId 查找企业
     */
    private fun getCompany(tendId: String, list: List<WorkCompanyItem>): WorkCompanyItem? {

        var currentCompany: WorkCompanyItem? = null

        // Returns the first company with the given tendId, or null when there is none.
        val companys = list.filter {
            it.tendId == tendId
        }

        if (companys.isNotEmpty()) {
            currentCompany = companys[0]
        }
        return currentCompany
    }


    /**
     * 作用 : 获取工作看板日期并缓存
     */
    private fun getWorkBoardTime(tenantId: String): Observable<WorkDateData> {
        // The board date is cached in doOnNext, so cacheWorkData can fill the header from it.
        return SchedulerUtils
                .apiTokenBaseObservable(
                    ApiManager.instance
                        .create(WorkApi::class.java)
                        .queryMyWorkInfo(
                            QueryOrgDTO(
                                AccountHelper.getUserId(), tenantId
                            )
                        ))
                .map<WorkDateData> { it.data }
                .doOnNext { CacheHelper.putWorkDate(it) }
    }

    /**
     * 作用 : 获取员工工资
     */
    private fun getUserPay(tenantId: String): Observable<MonthUserPayData> {
        // Nothing is cached here; the caller's doOnNext handler handles the result.
        return SchedulerUtils
            .apiTokenBaseObservable(
                ApiManager.instance
                .create(WorkApi::class.java)
                .getMonthUserPay(
                    QueryOrgDTO(
                        AccountHelper.getUserId(), tenantId
                    )
                ))
            .map { it.data }
    }

    /**
     * 作用 : 获取月度出勤接口
     */
    private fun getMonthKSP(queryMonthKPSDTO: QueryMonthKPSDTO): Observable<MonthKPSData> {
        // The caller builds the DTO from the current user id and tenant id.
        return SchedulerUtils.apiTokenBaseObservable(
            ApiManager.instance
            .create(WorkApi::class.java)
            .queryMonthKpsSummary(
                queryMonthKPSDTO
            )
        ).map { it.data }
    }


    /**
     * 作用 : 获取企业列表
     */
    private fun getCompanyList(): Observable<List<WorkCompanyItem>> {
        // The query passes null for both DTO fields. The raw organization list is cached before
        // mapping, so getCompanyCache sees the latest list. Null data is cached and mapped as an
        // empty list.
        return SchedulerUtils
            .apiTokenBaseObservable(
                ApiManager.instance
                .create(OrganizationApi::class.java)
                .queryOrgs(
                    QueryOrgDTO(
                        null,
                        null
                    )
                ))
            .doOnNext { CacheHelper.saveAllOrgQuery(it.data ?: emptyList()) }
            .map { data ->
                mapOrgQuery(data.data ?: emptyList())
            }

    }

    /**
     * 作用 : 获取邮件
     */
    private fun getEmailList(tenantId: String): Observable<QueryEmailData> = SchedulerUtils.apiTokenBaseObservable(
        ApiManager.instance
        .create(WorkApi::class.java).
        getLatestUnreadEmails(tenantId, 3).map<QueryEmailData> { it.data }
    )

    /**
     * 作用 : 获取即将日程数量
     */
    private fun getScheduleCount(comapanys: List<WorkCompanyItem>): Observable<ScheduleCountWraper> {
        // Tenant ids of every company are sent, not only the current one, so cacheWorkData can set
        // an upcoming count on each company.
        val tenantIds = comapanys.map {
            return@map it.tendId
        }

        val dto = QueryUpcomingDTO(tenantIds)


        // The response data is wrapped in a ScheduleCountWraper before the caller caches it.
        return SchedulerUtils
            .apiTokenBaseObservable(
                ApiManager.instance
                .create(WorkApi::class.java)
                .countUpcomingApprovals(dto)
            ).map { ScheduleCountWraper(it.data) }

    }

    /**
     * 作用 : 获取运动数量
     */
    private fun getSportsCount(): Observable<String?> {
        // Today's local steps are read on the query scheduler and reported on the IO scheduler;
        // the answer carries the step total.
        return SchedulerUtils.apiTokenBaseObservable(

            Observable.create(WorkModelGetSportsCount1())
                .subscribeOn(SchedulerProvider.instance.queryScheduler)
                .observeOn(SchedulerProvider.instance.ioScheduler)
                .flatMap(WorkModelGetSportsCount2())
        )
            .doOnNext(WorkModelGetSportsCount3())
            .map(WorkModelGetSportsCount4())

    }

    /**
     * 作用 : 获取当天的日程列表
     */
    private fun getWorkSchedule(begin: String, end: String, tendId: String): Observable<List<WorkScheduleItem>> {
        // The query for the current user's schedules is built only on subscription.
        return SchedulerUtils.apiTokenBaseObservable(
            Observable.create(WorkScheduleSource(tendId, begin, end))
                .flatMap(WorkScheduleQueryFunction(tendId))
                .map { optionScheduleData(it.data) }
        )
    }

    /**
     * 作用 : 按看板日期请求当天日程
     */
    private fun prepareTimeRequestSchedule(date: WorkDateData, tendId: String): ObservableSource<out WorkScheduleWraper> {
        // The day's begin timestamp for the board date is turned into a string and formatted by
        // DateUtils.timestampToDate; the end bound on the next line is built the same way.
        val begin = DateUtils.timestampToDate(DateUtils.getDayBeginTime(date.year, date.month, date.dayOfMonth).toString())
        val end = DateUtils.timestampToDate(DateUtils.getDayEndTime(date.year, date.month, date.dayOfMonth).toString())
        // The schedule list is combined with the board date into a WorkScheduleWraper by
        // TimeRequestScheduleFunction.
        return getWorkSchedule(begin, end, tendId)
                .map(TimeRequestScheduleFunction(date))
    }

    /**
     * 作用 : 合并任务和日程并排序
     */
    private fun optionScheduleData(scheduleList: ScheduleList?): List<WorkScheduleItem> {
        // Tasks are added before schedules, and sortedBy is stable, so items with equal beginTime
        // keep tasks ahead of schedules. A null scheduleList gives an empty list.
        val items = mutableListOf<WorkScheduleItem>()

        scheduleList?.taskList?.forEach {
            items.add(WorkScheduleItem(it.taskName, it.beginTime, it.endTime))
        }

        scheduleList?.scheduleList?.forEach {
            items.add(WorkScheduleItem(it.scheduleTitle, it.beginTime, it.endTime))
        }

        return items.sortedBy { it.beginTime }
    }

    private fun getString(
        stringId: Int
    ): String {
        // String lookups go through the application-wide resources in BaseDataInit.
        return BaseDataInit.instance.resources.getString(stringId)
    }


    /**
     * 作用 : 将缓存的企业数据映射为列表
     */
    private fun mapCacheOrgItem(list: List<AllOrgQuery>): List<WorkCompanyItem> {
        // defaultFlag "1" maps to isDefault, and a null companyId becomes an empty string.
        // isTendCompany comes from the saved tend id, not from the cached flag.
        return list.map { item ->
            WorkCompanyItem(
                item.companyName,
                item.companyId ?: "",
                item.tendId,
                item.defaultFlag == "1",
                isTendCompany = item.tendId == AccountHelper.getTendId(),
                outerLinkman = item.outerLinkman
            )
        }


    }

    /**
     * 作用 : 将网络数据映射为列表
     */
    private fun mapOrgQuery(list: List<AllOrgQuery>): List<WorkCompanyItem> {
        // This is the same mapping as mapCacheOrgItem, applied to freshly fetched organizations.
        return list.map { item ->

            WorkCompanyItem(
                item.companyName,
                item.companyId ?: "",
                item.tendId,
                item.defaultFlag == "1",
                isTendCompany = (AccountHelper.getTendId() == item.tendId),
                outerLinkman = item.outerLinkman
            )

        }
    }


    /**
     * 作用 : 切换企业
     */

    private fun setCompanyTenantId(
        list: List<WorkCompanyItem>, workCompanyItem: WorkCompanyItem
    ): Observable<List<WorkCompanyItem>> {

        // The getCurrentTenant response body is ignored. Only a successful emission triggers the
        // local flag updates, so a failed request leaves the saved tend id and cache unchanged.
        return SchedulerUtils.apiTokenBaseObservable(
            ApiManager.instance
            .create(WorkApi::class.java)
            .getCurrentTenant(
                TenantDTO(workCompanyItem.tendId)
            ).map {
                // Mutates the items of the list passed in, so the caller's own list objects get
                // the new flags too.
                setCompanyTenantResult(list, workCompanyItem)
            }.doOnNext {
                // doOnNext runs after map, so AccountHelper already holds the new tend id when the
                // cache is rewritten.
                optionCompanyCache(workCompanyItem.tendId)
            }
        )
    }


    /**
     * 作用 : 切换企后结果操作
     */
    private fun setCompanyTenantResult(
            list: List<WorkCompanyItem>, setCompanyTenantId: WorkCompanyItem
    ): List<WorkCompanyItem> {


        // Every item with the selected tendId is flagged current and all others are cleared. The
        // AccountHelper out-company flag follows the selected item's outerLinkman being "1".
        list.forEach {
            if (it.tendId == setCompanyTenantId.tendId) {
                it.isTendCompany = true
                AccountHelper.setTendId(it.tendId)
                AccountHelper.setOutCompany(setCompanyTenantId.outerLinkman == "1")

            } else {
                it.isTendCompany = false
            }
        }


        return list
    }

    /**
     * 作用 : 更新企业缓存中的当前企业
     */
    private fun optionCompanyCache(outerTendId: String) {

        // Every cached company gets isTendCompany set by comparing its tendId with the new one.
        val cacheCompany = CacheHelper.getCompanyCache()

        cacheCompany?.forEach {
            it.isTendCompany = it.tendId == outerTendId
        }




        // When nothing was cached, an empty list is saved.
        CacheHelper.saveAllOrgQuery(cacheCompany ?: emptyList())


    }


    /**
     * Saves the board settings for the tenant on the IO scheduler with no callback; the returned
     * Disposable is the only handle.
     */
    fun saveWorkBoardSetting(
        tendId: String,
        lsit: List<WorkBoardSettingItem>
    ): Disposable {
        return SchedulerUtils.executeOnIo(
            { WorkHelper.getInstance().saveWorkBoardSetting(tendId, lsit) }
        , null)


    }


    /**
     * 作用 : 切换当前企业并刷新工作台数据
     */
    fun setCurrentCompanyTenant(
            mCompanyList: List<WorkCompanyItem>,
            companyItem: WorkCompanyItem,
            callBack: ResultCallback<WorkCompanyWraper>
    ): Disposable {

        // This runs the same chain as getWorkData, but starts from the caller's company list with
        // the chosen company, and sends no cached view up front.
        return setCompanyTenantId(mCompanyList, companyItem)
                .observeOn(SchedulerProvider.instance.ioScheduler)
                .concatMap { items ->

                    zipCompanyAndAppWithoutWorkItem(items)
                }.concatMap { items ->

                    flatWorkDataWithCache(items)
                }

                .subscribeOn(SchedulerProvider.instance.ioScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    // As in getWorkData, the caller gets a view rebuilt from cache after success,
                    // failure or disposal.
                    callBack.onSuccess(cacheWorkData())
                }
                .subscribe(
                        {
                        }, {

                    callBack.onError(it)

                }
                )


    }

    /**
     * 作用 : 更新员工工资的选中状态
     */
    fun updateUserPayCheckState(
        state: Boolean,
        appid: String,
        mTendID: String,
        callBack: ResultCallback<Boolean>
    ): Disposable {

        // True is returned once WorkHelper finishes the update, and executeOnIo delivers it to the
        // callback.
        return SchedulerUtils.executeOnIo(object : CallableTask<Boolean> {
            override fun call(): Boolean {
                WorkHelper.getInstance().updateUserPayCheckState(mTendID, appid, state)
                return true
            }
        }, callBack)

    }

    /**
     * 作用 : 从数据库得到常用和所有的应用
     */
    fun getWorkCommonData(
        tendId: String,
        callBack: ResultCallback<List<WorkCommonApplication>>
    ): Disposable {

        // Builds the edit-screen list in order: a common-app title, up to 8 common apps, an
        // all-apps title, then every app grouped under a header per moduleName. Section titles use
        // type 0 and group headers type 2.
        return Observable.create<List<WorkCommonApplication>> {

            val list = mutableListOf<WorkCommonApplication>()

            list.add(
                WorkCommonApplication(appid = "", appName = getString(R.string.work_common_app),
                    moduleName = "commonApp",
                    type = 0
                )
            )


            // The items are read from the database without the common-app title entry.
            val workItems = WorkHelper.getInstance()
                    .getWorkItemFromDBWithOutCommonTitle(tendId)

            // Only locally shown apps, ordered by sort, are candidates for the common section.
            val allWorkItem =
                workItems.filter {
                        it.loacalShowState
                    }.sortedBy { it.sort }


            // 常用应用最多显示 8 个
            allWorkItem.forEachIndexed { index, workCommonApplication ->

                if (index >= 8) {
                    // Shown apps after the eighth are marked hidden on the read objects. Example:
                    // 10 shown apps leave indices 8 and 9 with loacalShowState false.
                    workCommonApplication.loacalShowState = false
                }

            }.also {
                // copy sets the category on new objects, so the items grouped below keep their own
                // category.
                allWorkItem.filter {
                    it.loacalShowState
                }.take(8).forEach { item ->
                    list.add(
                        item.copy(category = WorkCommonApplication.CATEGORY_COMMOM)
                    )
                }
            }


            list.add(
                WorkCommonApplication(appid = "", appName = getString(R.string.work_all_common_app),
                    moduleName = "allCommonApp",
                    type = 0
                )
            )


            // LinkedHashMap keeps groups in first-seen order. A null moduleName is its own group,
            // and its header gets the moduleName string "null".
            val groupMap = LinkedHashMap<String?, ArrayList<WorkCommonApplication>>()

            // Every app is grouped, whether shown or not.
            workItems.forEach { item ->

                var groupList = groupMap[item.moduleName]

                if (groupList == null) {
                    groupList = arrayListOf()
                    groupMap[item.moduleName] = groupList
                }

                groupList.add(item)

            }


            groupMap.forEach { entry ->

                list.add(
                    WorkCommonApplication(appid = "", appName = entry.key,
                        moduleName = entry.key.toString(),
                        type = 2
                    )
                )

                entry.value.forEach { item ->
                    list.add(
                        item.copy(category = WorkCommonApplication.CATEGORY_ALL)
                    )
                }
            }

            // The whole list is emitted once, then the stream completes.
            it.onNext(list)

            it.onComplete()

        }.subscribeOn(SchedulerProvider.instance.ioScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { callBack.onSuccess(it) },

                        { }
                )

    }

    /**
     * 作用 : 更新常用应用
     */
    fun updateWorkCommonApp(
        tendId: String, dataList: List<WorkCommonApplication>,
        callBack: ResultCallback<Boolean>
    ): Disposable {

        return SchedulerUtils.executeOnIo(object : CallableTask<Boolean> {
            override fun call(): Boolean {
                // The tenant's common-app list is written through WorkHelper, and true is returned
                // when it finishes.
                WorkHelper.getInstance().updateWorkCommonApp(dataList, tendId)
                return true
            }
        }, callBack)

    }

    /**
     * 作用 : 工作board工作模块
     */
    fun getWorkBoardData(
        tendId: String,
        callBack: ResultCallback<List<WorkBoardSettingItem>>
    ): Disposable {

        return SchedulerUtils.executeOnIo(object : CallableTask<List<WorkBoardSettingItem>> {
            override fun call(): List<WorkBoardSettingItem> {
                // Delegates to the private overload, which does the database reads on the IO
                // scheduler.
                return getWorkBoardData(tendId)
            }
        }, callBack)
    }

    /**
     * 作用 : 组装工作看板设置列表(显示模块和隐藏模块)
     */
    private fun getWorkBoardData(tendId: String): MutableList<WorkBoardSettingItem> {
        // When the tenant has no board setting rows, an empty list is returned with no section
        // titles.
        val list = mutableListOf<WorkBoardSettingItem>()

        val workBoardAppList =
            WorkHelper.getInstance().getWorkBoardSettingItem(tendId)

        if (workBoardAppList.isNotEmpty()) {

            // Shown modules are ordered by workBoardSort.
            val workBoardShowList = workBoardAppList
                .filter {
                    it.settingBoardState
                }
                .sortedBy { it.workBoardSort }

            // Shown modules come first, in their board order, followed by hidden ones under a second
            // title.
            list.add(
                WorkBoardSettingItem(
                    appid = "showModule",
                    id = 1,
                    name = getString(R.string.work_show_module),
                    type = 0
                )
            )
            // list1 is the output list; rows for the shown modules go after the show title.
            foreachWorkSettingItem(list = workBoardShowList, list1 = list)
            // The hidden-section title always follows the shown rows, even when no module is
            // shown.
            list.add(
                WorkBoardSettingItem(
                    appid = "hiddenModule",
                    id = 5,
                    name = getString(R.string.work_hidden_module),
                    type = 0
                )
            )

            // Hidden modules get the same ordering and mapping after the hidden title.
            workBoardAppList.filter {
                !it.settingBoardState
            }.sortedBy { it.workBoardSort }.also {
                foreachWorkSettingItem(list = it, list1 = list)
            }
        }




        return list
    }

    /**
     * 作用 : 循环判断设置
     */
    private fun foreachWorkSettingItem(
        list: List<WorkCommonApplication>,
        list1: MutableList<WorkBoardSettingItem>
    ) {
        // Each known appid becomes a type-1 setting row, with its string resource as name, sort as
        // id and settingBoardState as isShow. Unknown appids are dropped, because the when has no
        // else branch.
        list.forEach { item ->

            when (item.appid) {


                "1" -> {
                    list1.add(
                        WorkBoardSettingItem(
                            appid = "1",
                            id = item.sort,
                            name = getString(R.string.work_month_attendance),
                            isShow = item.settingBoardState,
                            type = 1
                        )
                    )
                }

                "1003" -> {
                    list1.add(
                        WorkBoardSettingItem(
                            appid = "1003",
                            id = item.sort,
                            name = getString(R.string.work_today_schedule),
                            isShow = item.settingBoardState,
                            type = 1
                        )
                    )
                }

                "1014" -> {
                    list1.add(
                        WorkBoardSettingItem(
                            appid = "1014",
                            id = item.sort,
                            name = getString(R.string.work_my_email),
                            isShow = item.settingBoardState,
                            type = 1
                        )
                    )
                }

                "-1" -> {
                    // Only the "-1" common-app row sets isCommonApp.
                    list1.add(
                        WorkBoardSettingItem(
                            appid = "-1",
                            id = item.sort,
                            name = getString(R.string.work_common_app),
                            isShow = item.settingBoardState, isCommonApp = true,
                            type = 1
                        )
                    )
                }

                "-2" -> {
                    list1.add(
                        WorkBoardSettingItem(
                            appid = "-2",
                            id = item.sort,
                            name = getString(R.string.work_funnel),
                            isShow = item.settingBoardState,
                            type = 1
                        )
                    )
                }

                "-3" -> {
                    list1.add(
                        WorkBoardSettingItem(
                            appid = "-3",
                            id = item.sort,
                            name = getString(R.string.work_orders),
                            isShow = item.settingBoardState,
                            type = 1
                        )
                    )
                }

                "-4" -> {
                    list1.add(
                        WorkBoardSettingItem(
                            appid = "-4",
                            id = item.sort,
                            name = getString(R.string.work_customer_source),
                            isShow = item.settingBoardState,
                            type = 1
                        )
                    )
                }

                "-5" -> {
                    list1.add(
                        WorkBoardSettingItem(
                            appid = "-5",
                            id = item.sort,
                            name = getString(R.string.work_customer_new),
                            isShow = item.settingBoardState,
                            type = 1
                        )
                    )
                }

                "8888" -> {
                    list1.add(
                        WorkBoardSettingItem(
                            appid = "8888",
                            id = item.sort,
                            name = getString(R.string.work_sport),
                            isShow = item.settingBoardState,
                            type = 1
                        )
                    )
                }


                "4" -> {
                    // Only the "4" row carries checkState and sets defaultShow to false.
                    list1.add(
                        WorkBoardSettingItem(
                            appid = "4",
                            id = item.sort,
                            name = getString(R.string.work_user_pay),
                            isShow = item.settingBoardState,
                            checkState = item.checkState,
                            defaultShow = false,
                            type = 1
                        )
                    )
                }

                "1004" -> {
                    list1.add(
                        WorkBoardSettingItem(
                            appid = "1004",
                            id = item.sort,
                            name = getString(R.string.work_month_review),
                            isShow = item.settingBoardState,
                            type = 1
                        )
                    )
                }

                "1-1-1" -> {
                    list1.add(
                        WorkBoardSettingItem(
                            appid = "1-1-1",
                            id = item.sort,
                            name = getString(R.string.work_sign),
                            isShow = item.settingBoardState,
                            type = 1
                        )
                    )
                }

                "1009" -> {
                    // "1009" is the last mapped appid. Any other appid is not listed in the
                    // settings screen.
                    list1.add(
                        WorkBoardSettingItem(
                            appid = "1009",
                            id = item.sort,
                            name = getString(R.string.work_news),
                            isShow = item.settingBoardState,
                            type = 1
                        )
                    )
                }
            }
        }
    }
}
