/*
 * Per-user cache of work-page data, kept in a CacheManager store whose name is the current user id
 * plus a fixed suffix. Each typed property turns its value into JSON with Gson on write and parses
 * it back on each read, so every get builds a new object. On read, a missing or empty entry gives
 * null, or an empty list for list properties; so does a parse error, after its stack trace is
 * printed. Writing null stores an empty string, which later reads back as absent. The store is
 * bound to a user when the singleton is built, and only reloadStore rebinds it.
 */
package com.calnovan.hio.ui.nework

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.data.attendance.QueryAttendanceData
import com.calnovan.hio.data.entity.AllOrgQuery
import com.calnovan.hio.data.entity.MonthKPSData
import com.calnovan.hio.data.entity.MonthUserPayData
import com.calnovan.hio.data.entity.QueryEmailData
import com.calnovan.hio.data.entity.QueryUpcomingData
import com.calnovan.hio.data.entity.WorkDateData
import com.calnovan.hio.data.entity.WorkScheduleItem
import com.calnovan.hio.data.nework.CrmCountResult
import com.calnovan.hio.data.nework.NeworkReviewData
import com.calnovan.hio.data.nework.NewsPanelDataList
import com.calnovan.hio.data.sports.SportInfoData
import com.calnovan.park.base.utils.AccountHelper

/**
 * Private constructor: the one instance comes from SingletonHolder and is reached through
 * instance, getInstance() or get().
 */
class WorkDataCache private constructor() {

    companion object {
        val instance: WorkDataCache
            @JvmName("instance") get() = SingletonHolder.cache

        fun getInstance(): WorkDataCache = SingletonHolder.cache

        fun get(): WorkDataCache = SingletonHolder.cache
    }

    /**
     * The holder is initialized on first access, so the cache and its store are created when one
     * of the accessors is first used.
     */
    private object SingletonHolder {
        val cache = WorkDataCache()
    }

    /**
     * Acts on the store bound now; after reloadStore, that is the store of the newly read user id.
     */
    fun clearAll() {
        store.clear()
    }

    /**
     * Pattern for the object properties below. Read: a missing or empty key gives null, and a Gson
     * error prints its trace and gives null. Write: JSON, or an empty string for null.
     */
    var signInfo: QueryAttendanceData?
        get() {
            val cache = store.get("WORK_KEY_SIGN_INFO")
            if (cache == null || cache.isEmpty()) {
                return null
            }
            try {
                return Gson().fromJson(cache, QueryAttendanceData::class.java)
            } catch (ignore: Exception) {
                ignore.printStackTrace()
            }
            return null
        }
        set(data) {
            if (data != null) {
                val str = Gson().toJson(data)
                store.put("WORK_KEY_SIGN_INFO", str)
            } else {
                // An empty string is stored instead of removing the key; the getter treats both
                // the same way.
                store.put("WORK_KEY_SIGN_INFO", "")
            }
        }

    var monthPayroll: MonthUserPayData?
        get() {
            val cache = store.get("WORK_KEY_MONTH_PAYROLL")
            if (cache == null || cache.isEmpty()) {
                return null
            }
            try {
                return Gson().fromJson(cache, MonthUserPayData::class.java)
            } catch (ignore: Exception) {
                ignore.printStackTrace()
            }
            return null
        }
        set(data) {
            if (data != null) {
                val str = Gson().toJson(data)
                store.put("WORK_KEY_MONTH_PAYROLL", str)
            } else {
                store.put("WORK_KEY_MONTH_PAYROLL", "")
            }
        }

    var attendance: MonthKPSData?
        get() {
            val cache = store.get("WORK_KEY_ATTENDANCE")
            if (cache == null || cache.isEmpty()) {
                return null
            }
            try {
                return Gson().fromJson(cache, MonthKPSData::class.java)
            } catch (ignore: Exception) {
                ignore.printStackTrace()
            }
            return null
        }
        set(data) {
            if (data != null) {
                val str = Gson().toJson(data)
                store.put("WORK_KEY_ATTENDANCE", str)
            } else {
                store.put("WORK_KEY_ATTENDANCE", "")
            }
        }

    var email: QueryEmailData?
        get() {
            val cache = store.get("WORK_KEY_EMAIL")
            if (cache == null || cache.isEmpty()) {
                return null
            }
            try {
                return Gson().fromJson(cache, QueryEmailData::class.java)
            } catch (ignore: Exception) {
                ignore.printStackTrace()
            }
            return null
        }
        set(data) {
            if (data != null) {
                val str = Gson().toJson(data)
                store.put("WORK_KEY_EMAIL", str)
            } else {
                store.put("WORK_KEY_EMAIL", "")
            }
        }

    /**
     * The type is nullable, but missing or empty entries and parse errors give an empty list
     * instead of null.
     */
    var pendingCountData: List<QueryUpcomingData>?
        get() {
            val cache = store.get("WORK_KEY_PENDING_COUNT_DATA")
            if (cache == null || cache.isEmpty()) {
                return emptyList()
            }
            var d: List<QueryUpcomingData> = emptyList()
            try {
                // TypeToken keeps the element type at runtime; a plain List class literal would
                // lose it to erasure, and Gson would not build QueryUpcomingData elements.
                d = Gson().fromJson(cache, object : TypeToken<List<QueryUpcomingData>>() {}.type)
            } catch (ignore: Exception) {
                ignore.printStackTrace()
            }
            return d
        }
        set(data) {
            if (data != null) {
                val str = Gson().toJson(data)
                store.put("WORK_KEY_PENDING_COUNT_DATA", str)
            } else {
                // After a null write the getter returns an empty list, not null.
                store.put("WORK_KEY_PENDING_COUNT_DATA", "")
            }
        }

    var review: NeworkReviewData?
        get() {
            val cache = store.get("WORK_KEY_REVIEW")
            if (cache == null || cache.isEmpty()) {
                return null
            }
            try {
                return Gson().fromJson(cache, NeworkReviewData::class.java)
            } catch (ignore: Exception) {
                ignore.printStackTrace()
            }
            return null
        }
        set(data) {
            if (data != null) {
                val str = Gson().toJson(data)
                store.put("WORK_KEY_REVIEW", str)
            } else {
                store.put("WORK_KEY_REVIEW", "")
            }
        }

    var newsInfo: NewsPanelDataList?
        get() {
            val cache = store.get("WORK_KEY_NEWS_INFO")
            if (cache == null || cache.isEmpty()) {
                return null
            }
            try {
                return Gson().fromJson(cache, NewsPanelDataList::class.java)
            } catch (ignore: Exception) {
                ignore.printStackTrace()
            }
            return null
        }
        set(list) {
            if (list != null) {
                val str = Gson().toJson(list)
                store.put("WORK_KEY_NEWS_INFO", str)
            } else {
                store.put("WORK_KEY_NEWS_INFO", "")
            }
        }

    var sports: SportInfoData?
        get() {
            val cache = store.get("WORK_KEY_SPORTS")
            if (cache == null || cache.isEmpty()) {
                return null
            }
            try {
                return Gson().fromJson(cache, SportInfoData::class.java)
            } catch (ignore: Exception) {
                ignore.printStackTrace()
            }
            return null
        }
        set(data) {
            if (data != null) {
                val str = Gson().toJson(data)
                store.put("WORK_KEY_SPORTS", str)
            } else {
                store.put("WORK_KEY_SPORTS", "")
            }
        }

    /**
     * Plain string with no JSON step and no empty check, so a stored empty value comes back as an
     * empty string rather than null.
     */
    fun getTendId(): String? = store.get("WORK_KEY_TENDID")

    fun setTendId(tendId: String) {
        store.put("WORK_KEY_TENDID", tendId)
    }

    /**
     * Same rules as the other object properties, written with isNullOrEmpty instead of an early
     * return.
     */
    var workTime: WorkDateData?
        get() {
            val data = store.get("WORK_KEY_WORK_TIME")
            var time: WorkDateData? = null
            if (!data.isNullOrEmpty()) {
                try {
                    time = Gson().fromJson(data, WorkDateData::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return time
        }
        set(data) {
            if (data != null) {
                val str = Gson().toJson(data)
                store.put("WORK_KEY_WORK_TIME", str)
            } else {
                store.put("WORK_KEY_WORK_TIME", "")
            }
        }

    /**
     * Never null: a missing entry reads as an empty string. There is no setter, so writes go
     * through setEffectiveState.
     */
    val effectiveState: String
        get() = store.get("WORK_KEY_EFFECTIVE") ?: ""

    fun setEffectiveState(state: String) {
        store.put("WORK_KEY_EFFECTIVE", state)
    }

    /**
     * Non-null list: the setter always writes JSON, so an empty list is stored as "[]" and reads
     * back as an empty list.
     */
    var orgList: List<AllOrgQuery>
        get() {
            val cache = store.get("WORK_KEY_ORG_LIST")
            if (cache == null || cache.isEmpty()) {
                return emptyList()
            }
            var d: List<AllOrgQuery> = emptyList()
            try {
                d = Gson().fromJson(cache, object : TypeToken<List<AllOrgQuery>>() {}.type)
            } catch (ignore: Exception) {
                ignore.printStackTrace()
            }
            return d
        }
        set(orgList) {
            val d = Gson().toJson(orgList)
            store.put("WORK_KEY_ORG_LIST", d)
        }

    /**
     * Same storage rule as orgList: never null, empty list when missing or unreadable.
     */
    var schedule: List<WorkScheduleItem>
        /**
         * 查询我的工作 ---> 我的工作列表
         */
        get() {
            val cache = store.get("WORK_KEY_SCHEDULE")
            if (cache == null || cache.isEmpty()) {
                return emptyList()
            }
            var d: List<WorkScheduleItem> = emptyList()
            try {
                d = Gson().fromJson(cache, object : TypeToken<List<WorkScheduleItem>>() {}.type)
            } catch (ignore: Exception) {
                ignore.printStackTrace()
            }
            return d
        }
        set(data) {
            // There is no null branch because the type is non-null; to clear, assign an empty
            // list.
            val d = Gson().toJson(data)
            store.put("WORK_KEY_SCHEDULE", d)
        }

    /**
     * The type codes map to four keys: 1 funnel, 2 orders, 3 customer source, 4 new customer. Any
     * other code, 0 included, leaves cache null, so the method returns null. For example,
     * getCrmCount(2) parses the WORK_KEY_CRM_ORDERS entry, or returns null if it is empty.
     */
    fun getCrmCount(type: Int): CrmCountResult? {
        var cache: String? = null
        when (type) {
            4 -> cache = store.get("WORK_KEY_CRM_NEW_CUSTOMER")
            3 -> cache = store.get("WORK_KEY_CRM_CUSTOMER_SOURCE")
            2 -> cache = store.get("WORK_KEY_CRM_ORDERS")
            1 -> cache = store.get("WORK_KEY_CRM_FUNNEL")
            else -> {
            }
        }
        if (cache == null || cache.isEmpty()) {
            return null
        }
        var result: CrmCountResult? = null
        try {
            result = Gson().fromJson(cache, CrmCountResult::class.java)
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
        return result
    }

    /**
     * Stamps countTime onto the passed result before writing it, so the caller's object also
     * carries the new time. Type 0 writes the same JSON to all four keys. Types 1 to 4 each write
     * one key, using the same code-to-key mapping as getCrmCount. Other codes write nothing. A
     * null result clears the same keys with empty strings.
     */
    fun setCrmCount(type: Int, countTime: String, result: CrmCountResult?) {
        if (result != null) {
            result.countTime = countTime
            when (type) {
                0 -> {
                    store.put("WORK_KEY_CRM_FUNNEL", Gson().toJson(result))
                    store.put("WORK_KEY_CRM_ORDERS", Gson().toJson(result))
                    store.put("WORK_KEY_CRM_CUSTOMER_SOURCE", Gson().toJson(result))
                    store.put("WORK_KEY_CRM_NEW_CUSTOMER", Gson().toJson(result))
                }
                4 -> store.put("WORK_KEY_CRM_NEW_CUSTOMER", Gson().toJson(result))
                3 -> store.put("WORK_KEY_CRM_CUSTOMER_SOURCE", Gson().toJson(result))
                2 -> store.put("WORK_KEY_CRM_ORDERS", Gson().toJson(result))
                1 -> store.put("WORK_KEY_CRM_FUNNEL", Gson().toJson(result))
                else -> {
                }
            }
            // Returning here keeps the null-result clearing below from running after a write.
            return
        }
        when (type) {
            0 -> {
                store.put("WORK_KEY_CRM_FUNNEL", "")
                store.put("WORK_KEY_CRM_ORDERS", "")
                store.put("WORK_KEY_CRM_CUSTOMER_SOURCE", "")
                store.put("WORK_KEY_CRM_NEW_CUSTOMER", "")
            }
            4 -> store.put("WORK_KEY_CRM_NEW_CUSTOMER", "")
            3 -> store.put("WORK_KEY_CRM_CUSTOMER_SOURCE", "")
            2 -> store.put("WORK_KEY_CRM_ORDERS", "")
            1 -> store.put("WORK_KEY_CRM_FUNNEL", "")
            else -> {
            }
        }
    }

    /**
     * This is the class's only backing field, so it is set during construction, before any
     * accessor can run, even though it is declared last. The user id is read once, at that moment.
     */
    private var store: CacheManager = CacheManager.create(BaseDataInit.getContext(), AccountHelper.getUserId() + "_cache_data")

    /**
     * Rebinds to the user id current at the time of the call. Until then, all accessors use the
     * store of the user present when the singleton was built. The earlier store is left as it was.
     */
    fun reloadStore() {
        store = CacheManager.create(BaseDataInit.getContext(), AccountHelper.getUserId() + "_cache_data")
    }

}
