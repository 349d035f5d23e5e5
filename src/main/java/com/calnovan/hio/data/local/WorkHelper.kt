/*
 * Keeps a Realm table of RLMWork rows for each tenant that describes its work applications, fills
 * it from server lists, and reads it back as WorkCommonApplication objects. Server lists come in
 * through saveWorkItem or revisedWorkSaveAppList. A tenant with no rows is seeded with sorted app
 * rows plus fixed extra rows. A tenant that already has rows is reconciled: dropped apps are
 * deleted, matching rows are updated and new apps are inserted. Readers query rows with state true
 * and copy them through optionQueryWorkResult into newly built objects. Methods that open their
 * own Realm close it with use and write inside executeTransaction, while methods that take a Realm
 * argument expect the caller to already hold a write transaction.
 */
package com.calnovan.hio.data.local

import android.support.annotation.StringRes
import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.data.entity.AppCommonData
import com.calnovan.hio.data.entity.QueryAppData
import com.calnovan.hio.data.entity.WorkBoardSettingItem
import com.calnovan.hio.data.entity.WorkCommonApplication
import com.calnovan.hio.data.local.db.RLMWork
import com.calnovan.hio.ui.nework.WorkDataCache
import io.realm.Realm

class WorkHelper {

    /**
     * Exposes the single WorkHelper kept in Holder, through both a property and a function.
     */
    companion object {
        /**
         * The getter is renamed on the JVM because the property's default getter name would clash
         * with the getInstance() function below.
         */
        @get:JvmName("instanceValue")
        val instance: WorkHelper
            get() = Holder.instance

        fun getInstance(): WorkHelper = instance
    }

    /**
     * Holder's instance is created the first time Holder is touched, which is the first read of
     * instance.
     */
    private object Holder {
        val instance = WorkHelper()
    }

    /**
     * Gives the starting board position of seeded rows. The listed appids map to 1 through 13 in
     * the order written, so "1003" gives 4 and "-1" gives 2. Any other id gives Integer.MAX_VALUE,
     * which places it after all of them when getWorkBoardSettingItem orders by workBoardSort.
     */
    private fun getInitModuleSort(appId: String): Int {
        when (appId) {
            "1009" -> return 1
            "-1" -> return 2
            "8888" -> return 3
            "1003" -> return 4
            "1" -> return 5
            "1-1-1" -> return 6
            "1004" -> return 7
            "4" -> return 8
            "1014" -> return 9
            "-2" -> return 10
            "-3" -> return 11
            "-4" -> return 12
            "-5" -> return 13
            else -> return Integer.MAX_VALUE
        }
    }

    /**
     * Opens the default Realm; every caller here closes it with use, and a new caller has to close
     * it too.
     */
    private fun getRealm(): Realm {
        val realm = Realm.getDefaultInstance()
        return realm
    }

    /**
     * Builds one RLMWork from a server entry and upserts it, so the caller must hold a write
     * transaction. The key joins the tendId argument and the appId, so "t1" and "1003" give
     * "t1_1003", but the stored tendId field is taken from the entry itself. The entry's sort, or
     * 0 when null, fills both sort and moduleSort. The sort argument, or 0, becomes workBoardSort.
     * state is true only for the string "1", and type falls back to 2 when the entry has none.
     */
    private fun saveRLMWorkItem(tendId: String?, data: AppCommonData, realm: Realm, isShow: Boolean = false, sort: Int?, isPayRoll: Boolean = true) {
        val id = tendId + "_" + data.appId
        val appId: String = data.appId ?: ""
        val name: String? = data.name
        val tendId: String = data.tendId ?: ""
        val onShow = data.sort ?: 0
        val iconUrl = data.remoteIconUrl
        val isH5 = (data.type)?.toInt() ?: 2
        val isSetUpState = data.state == "1"
        val moduleId = data.moduleId
        val moduleName = data.moduleName
        val mobileUrl = data.mobileUrl
        val workBoardSort = sort ?: 0
        val rlmWork = RLMWork(
                aid = id,
                appid = appId,
                name = name,
                tendId = tendId,
                sort = onShow,
                remoteIconURL = iconUrl,
                type = isH5,
                state = isSetUpState,
                moduleId = moduleId,
                moduleName = moduleName,
                moduleSort = onShow,
                mobileURL = mobileUrl,
                loacalShowState = isShow,
                checkState = isPayRoll,
                workBoardSort = workBoardSort
        )
        // A row with the same key is replaced whole, not merged field by field.
        realm.copyToRealmOrUpdate(rlmWork)
    }

    /**
     * Deletes a dropped app together with the extra rows derived from it. Dropping "1005" also
     * removes "-2", "-3", "-4" and "-5", dropping "1" removes "1-1-1", and any other id removes
     * only its own rows. A write transaction must be open.
     */
    private fun revisedDeleteWork(appid: String, realm: Realm, tendId: String?) {
        if (appid == "1005") {
            val lisinCustomer = realm.where(RLMWork::class.java)
            lisinCustomer.equalTo("tendId", tendId)
            lisinCustomer.equalTo("appid", "-2")
            lisinCustomer.findAll().deleteAllFromRealm()
            val potentialLinkman = realm.where(RLMWork::class.java)
            potentialLinkman.equalTo("tendId", tendId)
            potentialLinkman.equalTo("appid", "-3")
            potentialLinkman.findAll().deleteAllFromRealm()
            val leadsDeal = realm.where(RLMWork::class.java)
            leadsDeal.equalTo("tendId", tendId)
            leadsDeal.equalTo("appid", "-5")
            leadsDeal.findAll().deleteAllFromRealm()
            val leadsSource = realm.where(RLMWork::class.java)
            leadsSource.equalTo("tendId", tendId)
            leadsSource.equalTo("appid", "-4")
            leadsSource.findAll().deleteAllFromRealm()
        } else if (appid == "1") {
            val sign = realm.where(RLMWork::class.java)
            sign.equalTo("tendId", tendId)
            sign.equalTo("appid", "1-1-1")
            sign.findAll().deleteAllFromRealm()
        }
        deleteCurrentWork(appid, realm, tendId)
    }

    /**
     * Removes every row of the tenant that has this appid; if none match, nothing is deleted.
     */
    private fun deleteCurrentWork(appid: String, realm: Realm, tendId: String?) {
        val rlmApp = realm.where(RLMWork::class.java)
        rlmApp.equalTo("tendId", tendId)
        rlmApp.equalTo("appid", appid)
        rlmApp.findAll().deleteAllFromRealm()
    }

    /**
     * Turns rows into WorkCommonApplication objects in input order and picks a bundled icon by
     * appid, with work_app_example for any id not listed. remoteIconUrl is always null here, and
     * netOfficeUrl repeats mobileURL.
     */
    private fun optionQueryWorkResult(realmResults: List<RLMWork>): List<WorkCommonApplication> {

        val list: ArrayList<WorkCommonApplication> = ArrayList()
        realmResults.forEach {
            var iconRes: Int
            when (it.appid) {
                "1" -> iconRes = R.drawable.ic_app_attendance
                "2" -> iconRes = R.drawable.ic_app_training
                "3" -> iconRes = R.drawable.ic_app_info
                "4" -> iconRes = R.drawable.ic_app_salary
                "5" -> iconRes = R.drawable.ic_app_attendance_team
                "6" -> iconRes = R.drawable.ic_app_salary_team
                "7" -> iconRes = R.drawable.ic_app_info_team
                "21" -> iconRes = R.drawable.ic_app_goods_manager
                "22" -> iconRes = R.drawable.ic_app_goods_storage
                "23" -> iconRes = R.drawable.ic_app_goods_out
                "24" -> iconRes = R.drawable.ic_app_business_news
                "25" -> iconRes = R.drawable.ic_app_consult
                "26" -> iconRes = R.drawable.ic_app_release
                "1001" -> iconRes = R.drawable.ic_app_project
                "1002" -> iconRes = R.drawable.ic_app_task
                "1003" -> iconRes = R.drawable.ic_app_schedule
                "1005" -> iconRes = R.drawable.ic_app_crm
                "1016" -> iconRes = R.drawable.ic_app_mission
                "2001" -> iconRes = R.drawable.ic_work_supplier
                "1008" -> iconRes = R.drawable.ic_app_cloud
                "1009" -> iconRes = R.drawable.ic_app_news
                "1010" -> iconRes = R.drawable.ic_app_log
                "1011" -> iconRes = R.drawable.ic_app_plan
                "1014" -> iconRes = R.drawable.ic_app_mail
                "1013" -> iconRes = R.drawable.ic_app_meeting
                "8888" -> iconRes = R.drawable.ic_app_sports
                "9999" -> iconRes = R.drawable.ic_app_more
                else -> iconRes = R.drawable.work_app_example
            }
            val workCommon = WorkCommonApplication(
                    remoteIconUrl = null,
                    iconResId = iconRes,
                    appName = it.name,
                    appid = it.appid,
                    tendId = it.tendId,
                    sort = it.sort,
                    moduleId = it.moduleId,
                    moduleName = it.moduleName,
                    moduleSort = it.moduleSort,
                    mobileURL = it.mobileURL,
                    loacalShowState = it.loacalShowState,
                    settingBoardState = it.settingBoardState,
                    netOfficeUrl = it.mobileURL,
                    ownerType = it.ownerType,
                    checkState = it.checkState,
                    workBoardSort = it.workBoardSort)
            list.add(workCommon)
        }

        return list

    }

    /**
     * Syncs one tenant's list without opening a transaction, so the caller must hold one. With no
     * rows yet, apps are sorted and deduplicated, the first eight are shown, app "4" gets
     * checkState false, and a "-1" header row is added if it is missing. With rows present, rows
     * whose appid is absent from apps are deleted except "-1", existing rows are updated in place,
     * and new apps are inserted hidden.
     */
    fun saveWorkCommonAppToDB(realm: Realm, tendId: String?, apps: List<AppCommonData>?) {
        var list: ArrayList<String?>? = null
        val rlmWork = realm.where(RLMWork::class.java)
        rlmWork.equalTo("tendId", tendId)
        val realmResults = rlmWork.findAll()
        if (realmResults.isEmpty()) {
            apps?.let {
                // A null sort sorts before any number, and distinctBy keeps the first entry per
                // appId. For example, (A,5), (B,1), (A,2) sort to B, A(2), A(5), and only B and A
                // with sort 2 remain.
                val workListSort = it.sortedBy { app -> app.sort }.distinctBy { app -> app.appId }
                for ((index, app) in workListSort.withIndex()) {
                    val isPayRoll = app.appId != "4"
                    // With ten distinct apps, indexes 0 to 7 are stored shown and 8 and 9 hidden.
                    val isShow = index < 8
                    saveRLMWorkItem(tendId = tendId, data = app, realm = realm, sort = app.sort, isShow = isShow, isPayRoll = isPayRoll)
                }
            }
            val commonApp = realm.where(RLMWork::class.java)
            commonApp.equalTo("tendId", tendId)
            commonApp.equalTo("appid", "-1")
            val realmInfo = commonApp.findFirst()
            if (null == realmInfo) {
                realm.copyToRealmOrUpdate(RLMWork("-1" + tendId, "-1", BaseDataInit.instance.resources.getString(R.string.work_common_app),
                        tendId ?: "", 0))
            }
        } else {

            // When apps is null, list stays null, so the loop below deletes nothing and the update
            // loop is skipped.
            if (apps != null) {
                list = arrayListOf()
                for (data in apps) {
                    list.add(data.appId)
                }
            }
            for (workItem in realmResults) {
                if (list != null && !list.contains(workItem.appid) && workItem.appid != "-1") {
                    deleteCurrentWork(workItem.appid, realm, tendId ?: "")
                }
            }
            if (apps != null) {
                for (workDb in apps) {
                    val app = realm.where(RLMWork::class.java)
                    app.equalTo("tendId", tendId)
                    app.equalTo("appid", workDb.appId)
                    val info = app.findFirst()
                    val onShow = workDb.sort ?: 0
                    if (info != null) {
                        info.name = workDb.name
                        info.sort = onShow
                        info.remoteIconURL = workDb.remoteIconUrl
                        info.state = workDb.state == "1"
                        info.moduleId = workDb.moduleId
                        info.moduleName = workDb.moduleName
                        info.mobileURL = workDb.mobileUrl
                        // moduleSort is refreshed from the server only when
                        // CacheHelper.workCustomSortState equals false; otherwise the stored order
                        // is kept.
                        if (CacheHelper.workCustomSortState == false) {
                            info.moduleSort = workDb.sort ?: 0
                        }
                    } else {
                        // An app new to a populated table is stored hidden, with checkState false
                        // and workBoardSort 0.
                        saveRLMWorkItem(tendId = tendId, data = workDb, realm = realm, isPayRoll = false, sort = 0, isShow = false)
                    }
                }
            }
        }
    }

    /**
     * Deletes rows of every tenant, not just one; the caller must hold a write transaction.
     */
    fun clearWorkCommonAppDataFromDB(realm: Realm) {
        val rlmWork = realm.where(RLMWork::class.java)
        rlmWork.findAll().deleteAllFromRealm()
    }

    /**
     * Runs getWorkItemFromDB without the header and derived rows on a Realm that closes when the
     * block ends. The result objects are built before it closes.
     */
    fun getWorkItemFromDBWithOutCommonTitle(tendId: String): List<WorkCommonApplication> {
        return getRealm().use { realm ->
            getWorkItemFromDB(realm, tendId, true)
        }
    }

    /**
     * Returns the tenant's rows whose state is true, in the order Realm gives them, since no sort
     * is applied. When isRemoveCommonTitle is set, rows with appid "-1", "8888", "-2", "-3", "-4",
     * "-5" or "1-1-1" are left out.
     */
    fun getWorkItemFromDB(realm: Realm, tendId: String, isRemoveCommonTitle: Boolean = false): List<WorkCommonApplication> {
        val rlmWork = realm.where(RLMWork::class.java)
        rlmWork.equalTo("tendId", tendId)
        rlmWork.equalTo("state", true)
        if (isRemoveCommonTitle) {
            // 用于去除常用应用中无用的分组
            rlmWork.beginGroup()
            rlmWork.not()
            rlmWork.equalTo("appid", "-1")
            rlmWork.not()
            rlmWork.equalTo("appid", "8888")
            rlmWork.not()
            rlmWork.equalTo("appid", "-2")
            rlmWork.not()
            rlmWork.equalTo("appid", "-3")
            rlmWork.not()
            rlmWork.equalTo("appid", "-5")
            rlmWork.not()
            rlmWork.equalTo("appid", "-4")
            rlmWork.not()
            rlmWork.equalTo("appid", "1-1-1")
            rlmWork.endGroup()
        }
        val realmResults = rlmWork.findAll()

        val list = realmResults.toList()

        return optionQueryWorkResult(list)
    }

    /**
     * Same as getWorkItemFromDB with the header rows kept, on a Realm opened and closed here.
     */
    fun revisedGetWorkItem(tendId: String): List<WorkCommonApplication> {
        return getRealm().use {
            getWorkItemFromDB(it, tendId)
        }
    }

    private fun getString(@StringRes resId: Int): String {
        return BaseDataInit.instance.resources.getString(resId)
    }

    /**
     * Applies board settings in one transaction. Each item's id becomes the row's workBoardSort
     * and its isShow becomes settingBoardState; items with no matching row are skipped.
     */
    fun saveWorkBoardSettingToDB(tendId: String, list: List<WorkBoardSettingItem>) {
        getRealm().use { realm ->
            realm.executeTransaction {
                list.forEach {
                    val rlmWork = realm.where(RLMWork::class.java)
                    rlmWork.equalTo("tendId", tendId)
                    rlmWork.equalTo("appid", it.appid)
                    val realmInfo = rlmWork.findFirst()
                    realmInfo?.run {
                        workBoardSort = it.id
                        settingBoardState = it.isShow
                    }
                }
            }
        }
    }

    /**
     * Reads the tenant's rows with state true in ascending workBoardSort, which is where the ids
     * written by saveWorkBoardSettingToDB and the getInitModuleSort values take effect. The rows
     * are converted inside use, so the list is filled before the Realm closes.
     */
    fun getWorkBoardSettingItem(tendId: String): List<WorkCommonApplication> {
        val list = arrayListOf<WorkCommonApplication>()
        getRealm().use { realm ->
            val rlmWork = realm.where(RLMWork::class.java)
            rlmWork.equalTo("tendId", tendId)
            rlmWork.equalTo("state", true)
            rlmWork.sort("workBoardSort")
            val realResult = rlmWork.findAll()
            list.addAll(optionQueryWorkResult(realResult))
        }
        return list
    }

    /**
     * Copies only loacalShowState and moduleSort (0 when null) onto the matching row; a missing
     * row is left alone. The caller must hold a write transaction.
     */
    fun updateWorkCommonAppToDB(realm: Realm, tendId: String, commonApplication: WorkCommonApplication) {
        val rlmWork = realm.where(RLMWork::class.java)
        rlmWork.equalTo("tendId", tendId)
        rlmWork.equalTo("appid", commonApplication.appid)
        val work = rlmWork.findFirst()
        work?.let {
            it.loacalShowState = commonApplication.loacalShowState
            it.moduleSort = commonApplication.moduleSort ?: 0
        }
    }

    /**
     * Sets checkState on one row in its own transaction; nothing happens if the row does not
     * exist.
     */
    fun setUserPayCheckState(tendId: String, appid: String, checkState: Boolean) {
        getRealm().use { realm ->
            realm.executeTransaction {
                val rlmWork = realm.where(RLMWork::class.java)
                rlmWork.equalTo("tendId", tendId)
                rlmWork.equalTo("appid", appid)
                val work = rlmWork.findFirst()
                work?.let {
                    it.checkState = checkState
                }
            }
        }
    }

    /**
     * Flips checkState of app "4", so two calls restore the first value. Seeding gives that row
     * checkState false.
     */
    fun changePayrollShowState(tendId: String) {
        getRealm().use { realm ->
            realm.executeTransaction {
                val rlmWork = realm.where(RLMWork::class.java)
                rlmWork.equalTo("tendId", tendId)
                rlmWork.equalTo("appid", "4")
                val work = rlmWork.findFirst()
                work?.let {
                    it.checkState = !it.checkState
                }
            }
        }
    }

    /**
     * Sets state on the "-4", "-5", "-2" and "-3" rows. Because the readers filter on state true,
     * this decides whether those rows are returned. Rows that are absent are skipped.
     */
    fun hiddenCrmType(enable: Boolean, tendId: String) {
        getRealm().use { realm ->
            realm.executeTransaction {
                val rlmWork = realm.where(RLMWork::class.java)
                rlmWork.equalTo("tendId", tendId)
                rlmWork.equalTo("appid", "-4")
                val work = rlmWork.findFirst()
                work?.let {
                    it.state = enable
                }

                val valueRlmWork = realm.where(RLMWork::class.java)
                valueRlmWork.equalTo("tendId", tendId)
                valueRlmWork.equalTo("appid", "-5")
                val valueWork = valueRlmWork.findFirst()
                valueWork?.let {
                    it.state = enable
                }

                val lisinRlmWork = realm.where(RLMWork::class.java)
                lisinRlmWork.equalTo("tendId", tendId)
                lisinRlmWork.equalTo("appid", "-2")
                val lisinWork = lisinRlmWork.findFirst()
                lisinWork?.let {
                    it.state = enable
                }

                val positionRlmWork = realm.where(RLMWork::class.java)
                positionRlmWork.equalTo("tendId", tendId)
                positionRlmWork.equalTo("appid", "-3")
                val positionWork = positionRlmWork.findFirst()
                positionWork?.let {
                    it.state = enable
                }
            }
        }
    }

    /**
     * Runs the reconciling overload on a new Realm inside one transaction, so an exception part
     * way through cancels the writes for the whole list.
     */
    fun revisedWorkSaveAppList(tendId: String, list: List<AppCommonData>) {
        getRealm().use { realm ->
            realm.executeTransaction {
                revisedWorkSaveAppList(realm, tendId, list)
            }
        }
    }

    /**
     * Syncs one tenant and also manages the extra rows, with no transaction of its own. When
     * seeding, sorted and deduplicated apps get workBoardSort from getInitModuleSort. It then adds
     * header "-1", adds "8888" unless the tenant's cached org has outerLinkman "1", adds "-2" to
     * "-5" hidden when "1005" is listed, and adds "1-1-1" when "1" is. When reconciling, dropped
     * apps are removed with their derived rows, matching rows are updated, and new ones are
     * inserted hidden.
     */
    fun revisedWorkSaveAppList(realm: Realm, tendId: String, list: List<AppCommonData>) {
        val rlmWork = realm.where(RLMWork::class.java)
        rlmWork.equalTo("tendId", tendId)
        val realmResults = rlmWork.findAll()
        if (realmResults.isEmpty()) {
            val workListSort = list.sortedBy { it.sort }.distinctBy { it.appId }
            for ((index, app) in workListSort.withIndex()) {
                val isPayRoll = app.appId != "4"
                val isShow = index < 8
                // An app "1009" is seeded with workBoardSort 1, while an app whose id is not
                // listed gets Integer.MAX_VALUE.
                val initSort = getInitModuleSort(app.appId ?: "")
                saveRLMWorkItem(tendId = tendId, data = app, realm = realm, sort = initSort, isShow = isShow, isPayRoll = isPayRoll)
            }
            // Extra rows use keys with no underscore, such as "-1" followed by the tenant, unlike
            // the tendId_appId keys of app rows.
            realm.copyToRealmOrUpdate(RLMWork(
                    aid = "-1${tendId}",
                    appid = "-1",
                    name = getString(R.string.work_common_app),
                    tendId = tendId,
                    workBoardSort = getInitModuleSort("-1")
            ))

            // Only the first cached org for this tenant is checked, and having no cached org
            // counts as showing the row.
            val orgQuerys = WorkDataCache.instance.orgList.filter { it.tendId == tendId }
            val isShowSport = when {
                orgQuerys.isEmpty() -> true
                orgQuerys[0].outerLinkman == "1" -> false
                else -> true
            }
            if (isShowSport) {
                realm.copyToRealmOrUpdate(RLMWork(
                        aid = "8888${tendId}",
                        appid = "8888",
                        name = getString(R.string.work_sport),
                        tendId = tendId,
                        workBoardSort = getInitModuleSort("8888")
                ))
            }
            // Derived rows start with state false, so the readers skip them until hiddenCrmType
            // turns them on.
            if (list.any { it.appId == "1005" }) {
                realm.copyToRealmOrUpdate(RLMWork(
                        aid = "-2${tendId}",
                        appid = "-2",
                        name = getString(R.string.work_funnel),
                        tendId = tendId,
                        state = false,
                        workBoardSort = getInitModuleSort("-2")))
                realm.copyToRealmOrUpdate(RLMWork(
                        aid = "-3${tendId}",
                        appid = "-3",
                        name = getString(R.string.work_orders),
                        tendId = tendId,
                        state = false,
                        workBoardSort = getInitModuleSort("-3")))
                realm.copyToRealmOrUpdate(RLMWork(
                        aid = "-4${tendId}",
                        appid = "-4",
                        name = getString(R.string.work_customer_source),
                        tendId = tendId,
                        state = false,
                        workBoardSort = getInitModuleSort("-4")))
                realm.copyToRealmOrUpdate(RLMWork(
                        aid = "-5${tendId}",
                        appid = "-5",
                        name = getString(R.string.work_customer_new),
                        tendId = tendId,
                        state = false,
                        workBoardSort = getInitModuleSort("-5")))
            }
            if (list.any { it.appId == "1" }) {
                realm.copyToRealmOrUpdate(RLMWork(
                        aid = "1-1-1${tendId}",
                        appid = "1-1-1",
                        name = getString(R.string.work_sign),
                        tendId = tendId,
                        workBoardSort = getInitModuleSort("1-1-1")))
            }
        } else {
            val appIds = arrayListOf<String?>()
            for (data in list) {
                appIds.add(data.appId)
            }

            // Appids are compared once each, so one delete removes every duplicate row of a
            // dropped app.
            val ids = realmResults.map { it.appid }.distinct()

            for (workItem in ids) {
                if (!appIds.contains(workItem)) {
                    // Header, derived and "8888" rows are never deleted directly here. Derived
                    // rows go only through revisedDeleteWork when their parent is dropped, so a
                    // table holding "1005" that is missing from the list loses "1005" and "-2" to
                    // "-5".
                    if (workItem != "-1" &&
                            workItem != "-4" &&
                            workItem != "-5" &&
                            workItem != "-2" &&
                            workItem != "-3" &&
                            workItem != "1-1-1" &&
                            workItem != "8888") {

                        revisedDeleteWork(workItem, realm, tendId)
                    }
                }
            }
            for (workDb in list) {
                val app = realm.where(RLMWork::class.java)
                app.equalTo("tendId", tendId)
                app.equalTo("appid", workDb.appId)
                val info = app.findFirst()
                val onShow = workDb.sort ?: 0
                if (info != null) {
                    info.name = workDb.name
                    info.sort = onShow
                    info.remoteIconURL = workDb.remoteIconUrl
                    info.state = workDb.state == "1"
                    info.moduleId = workDb.moduleId
                    info.moduleName = workDb.moduleName
                    info.mobileURL = workDb.mobileUrl
                    if (CacheHelper.workCustomSortState == false) {
                        info.moduleSort = workDb.sort ?: 0
                    }
                } else {
                    // A newly listed "1005" or "1" upserts its derived rows with fixed sort values
                    // 19 to 23. Rows "-2" to "-5" get state false, and any existing row with the
                    // same key is replaced, so an enabled derived row is reset.
                    if (workDb.appId == "1005") {
                        realm.copyToRealmOrUpdate(RLMWork(
                                aid = "-2${tendId}",
                                appid = "-2",
                                name = getString(R.string.work_funnel),
                                tendId = tendId,
                                sort = 20,
                                state = false,
                                checkState = false))
                        realm.copyToRealmOrUpdate(RLMWork(
                                aid = "-3${tendId}",
                                appid = "-3",
                                name = getString(R.string.work_orders),
                                tendId = tendId,
                                sort = 21,
                                state = false,
                                checkState = false))
                        realm.copyToRealmOrUpdate(RLMWork(
                                aid = "-4${tendId}",
                                appid = "-4",
                                name = getString(R.string.work_customer_source),
                                tendId = tendId,
                                sort = 22,
                                state = false,
                                checkState = false))
                        realm.copyToRealmOrUpdate(RLMWork(
                                aid = "-5${tendId}",
                                appid = "-5",
                                name = getString(R.string.work_customer_new),
                                tendId = tendId,
                                sort = 23,
                                state = false,
                                checkState = false))
                    } else if (workDb.appId == "1") {
                        realm.copyToRealmOrUpdate(RLMWork(
                                aid = "1-1-1${tendId}",
                                appid = "1-1-1",
                                name = getString(R.string.work_sign),
                                tendId = tendId,
                                sort = 19))
                    }
                    // The new app's own row is then stored hidden with workBoardSort 0.
                    saveRLMWorkItem(tendId = tendId, data = workDb, realm = realm, isPayRoll = false, sort = 0, isShow = false)
                }
            }
        }
    }



    // The names the work repository calls these by.

    /** Stores the application list of each tenant in the server's answer. */
    fun saveWorkItem(list: List<QueryAppData>) {
        // Each tenant is written in its own transaction. A null tendId becomes "" and a null list
        // an empty one. An empty list for a tenant with rows deletes every row outside the
        // protected ids, along with the derived rows of a deleted "1005" or "1".
        list.forEach { revisedWorkSaveAppList(it.tendId ?: "", it.list ?: emptyList()) }
    }

    fun saveWorkBoardSetting(tendId: String, list: List<WorkBoardSettingItem>) = saveWorkBoardSettingToDB(tendId, list)

    fun updateUserPayCheckState(tendId: String, appid: String, checkState: Boolean) = setUserPayCheckState(tendId, appid, checkState)

    /** Writes the show state and order of each common application in one transaction. */
    fun updateWorkCommonApp(dataList: List<WorkCommonApplication>, tendId: String) {
        // One shared transaction means the whole list is written or, if an exception stops it,
        // none of it.
        getRealm().use { realm ->
            realm.executeTransaction { r -> dataList.forEach { updateWorkCommonAppToDB(r, tendId, it) } }
        }
    }
}
