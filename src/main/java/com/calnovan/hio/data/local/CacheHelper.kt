/*
 * Caches workbench data, share-intent fields and company lists in one private SharedPreferences
 * file, with objects stored as Gson JSON strings. Writers of per-user objects stamp them with
 * AccountHelper.getUserId(), and the matching getters hand back an empty default when the stored
 * id differs, so data cached under one account does not surface after switching to another. Every
 * getter backed by the file re-reads and re-parses it, and every write to the file goes through
 * apply(), so writes are asynchronous. sharedUri alone is kept only in memory. The JvmName
 * annotations and the plain get/set functions at the end give Java callers fixed method names
 * without clashing signatures.
 */
package com.calnovan.hio.data.local

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.data.dto.IndustryDTO
import com.calnovan.hio.data.dto.ScheduleCountWraper
import com.calnovan.hio.data.dto.WorkScheduleWraper
import com.calnovan.hio.data.entity.AllOrgQuery
import com.calnovan.hio.data.entity.CacheAllOrgQuery
import com.calnovan.hio.data.entity.WorkDateData
import com.calnovan.hio.data.entity.WorkMonthAttendance
import com.calnovan.hio.data.entity.WorkUserEmailBox
import com.calnovan.hio.data.entity.WorkUserPay
import com.calnovan.park.base.utils.AccountHelper

object CacheHelper {

	/**
	 * All keys below share this one file name, so changing it orphans every cached value.
	 */
	private val PREFERENCE_NAME = "cache_fifle"

	private val SHARED_INTEND_ACTION = "SHARED_INTEND_ACTION"
	private val SHARED_INTEND_TYPE = "SHARED_INTEND_TYPE"
	private val SHARED_INTEND_URI_PATH = "SHARED_INTEND_URI_PATH"
	private val SHARED_INTEND_EXTRA_TEXT = "SHARED_INTEND_EXTRA_TEXT"
	private val COMPANY_CACHE_KEY = "ALL_COMPANY"
	private val COMPANY_NATURE = "COMPANY_NATURE"
	private val IS_MANAGER = "IS_MANAGER"
	private val WORK_DATA_EMAIL = "WORK_DATA_EMAIL"//邮箱
	private val WORK_DATA_TIME = "WORK_DATA_TIME"//工作台日期
	private val WORK_DATA_ATTENDANCE = "WORK_DATA_ATTENDANCE"//考勤数据
	private val WORK_DATA_USERPAY = "WORK_DATA_USERPAY"//工资数据
	private val WORK_DATA_SPORT_COUNT = "WORK_DATA_SPORT_COUNT"//小步走
	/**
	 * 租户搜索
	 */
	private val TENID_ID = "TENID_ID"
	private val WORK_CUSTOM_SORT_STATE = "WORK_CUSTOM_SORT_STATE"
	private val PERSON_SCALE = "PERSON_SCALE"
	private val WORK_DATA_SCHEDULE = "WORK_DATA_SCHEDULE"//日程
	private val PROVINCE = "PROVINCE"
	/**
	 * 用来记录默认公司 id
	 */
	private val WORK_DEFAULT_COMPANY_ID = "WORK_DEFAULT_COMPANY_ID"
	private val WORK_DATA_SCHEDULE_COUNT = "WORK_DATA_SCHEDULE_COUNT"//日程计数


	/**
	 * Looked up anew through BaseDataInit's context on each access, so that context must be set
	 * before any member here is used.
	 */
	private val sharedPreference: SharedPreferences
		get() = BaseDataInit.getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)


	/**
	 * Only ever writes true, and no member here clears the flag, so once this is called
	 * workCustomSortState stays true for this file.
	 */
	fun changeWorkCustomSort() {
		val sp = sharedPreference
		val spe = sp.edit()
		spe.putBoolean(WORK_CUSTOM_SORT_STATE, true)
		spe.apply()
	}

	//记录分享信息
	@get:JvmName("sharedUriValue")
	@set:JvmName("sharedUriValue")
	var sharedUri: Uri? = null

	/**
	 * Returns an empty list when nothing is stored, when the stored list is empty, or when it
	 * belongs to another user; e.g. a list saved under user "A" and read while "B" is logged in
	 * gives emptyList().
	 */
	@get:JvmName("companyCacheValue")
	val companyCache: List<AllOrgQuery>
		get() {
			val list = mutableListOf<AllOrgQuery>()
			val sp = sharedPreference
			// saveAllOrgQuery removes the key for an empty list, so the "" default is what marks
			// that there is no cache.
			val companyData = sp.getString(COMPANY_CACHE_KEY, "")
			if (companyData.isNotEmpty()) {
				val cacheAllOrgQuery = Gson().fromJson(companyData, CacheAllOrgQuery::class.java)
				// 只使用当前用户的缓存
				if (cacheAllOrgQuery.userId == AccountHelper.getUserId() && cacheAllOrgQuery.list.isNotEmpty()) {
					list.addAll(cacheAllOrgQuery.list)
				} else {
					return emptyList()
				}
			}
			return list
		}

	/**
	 * No user check here: the list is shared by all accounts and is only replaced by a non-null
	 * saveCompanyNature call.
	 */
	@get:JvmName("companyNatureValue")
	val companyNature: List<IndustryDTO>
		get() {
			val sp = sharedPreference
			val result = sp.getString(COMPANY_NATURE, null)
			if (TextUtils.isEmpty(result)) {
				return emptyList<IndustryDTO>()
			} else {
				val gson = Gson()
				// TypeToken keeps the List<IndustryDTO> element type, which erasure would drop, so
				// Gson builds IndustryDTO objects rather than generic maps.
				val type = object : TypeToken<List<IndustryDTO>>() {

				}.type
				return gson.fromJson<List<IndustryDTO>>(result, type)
			}
		}

	/**
	 * This and the next three getters return the raw strings from the matching setIntent* calls,
	 * or null when never set or set to null.
	 */
	@get:JvmName("intendActionValue")
	val intendAction: String?
		get() {
			val sp = sharedPreference
			return sp.getString(SHARED_INTEND_ACTION, null)
		}

	@get:JvmName("intendTypeValue")
	val intendType: String?
		get() {
			val sp = sharedPreference
			return sp.getString(SHARED_INTEND_TYPE, null)
		}

	@get:JvmName("intentUriPathValue")
	val intentUriPath: String?
		get() {
			val sp = sharedPreference
			return sp.getString(SHARED_INTEND_URI_PATH, null)
		}

	@get:JvmName("intentExtraTextValue")
	val intentExtraText: String?
		get() {
			val sp = sharedPreference
			return sp.getString(SHARED_INTEND_EXTRA_TEXT, null)
		}

	@get:JvmName("workEmailValue")
	val workEmail: WorkUserEmailBox
		get() {
			val sp = sharedPreference
			val result = sp.getString(WORK_DATA_EMAIL, null)
			// A fresh WorkUserEmailBox stands in both for a missing entry and for one stamped with
			// another user's id.
			return if (TextUtils.isEmpty(result)) {
				WorkUserEmailBox()
			} else {
				val data = Gson().fromJson(result, WorkUserEmailBox::class.java)
				if (data.userId == AccountHelper.getUserId()) {
					data
				} else {
					WorkUserEmailBox()
				}
			}
		}

	/**
	 * Unlike the other work entries, this one carries no user stamp, so it is returned whichever
	 * account wrote it, or null when absent.
	 */
	@get:JvmName("workDateValue")
	val workDate: WorkDateData?
		get() {
			val date: WorkDateData?
			val sp = sharedPreference
			val result = sp.getString(WORK_DATA_TIME, null)
			if (!TextUtils.isEmpty(result)) {
				date = Gson().fromJson(result, WorkDateData::class.java)
			} else {
				date = null
			}
			return date
		}

	@get:JvmName("monthAttendanceValue")
	val monthAttendance: WorkMonthAttendance
		get() {
			val sp = sharedPreference
			val result = sp.getString(WORK_DATA_ATTENDANCE, null)
			return if (TextUtils.isEmpty(result)) {
				WorkMonthAttendance()
			} else {
				val data = Gson().fromJson(result, WorkMonthAttendance::class.java)
				if (data.userId == AccountHelper.getUserId()) {
					data
				} else {
					WorkMonthAttendance()
				}
			}
		}

	//是否允许自定义排序
	val workCustomSortState: Boolean
		get() {
			// False until changeWorkCustomSort has run.
			val sp = sharedPreference
			return sp.getBoolean(WORK_CUSTOM_SORT_STATE, false)
		}

	@get:JvmName("sportCountValue")
	val sportCount: String
		get() {
			val sp = sharedPreference
			// "0" is returned only while the key is absent; putSportCount(null) removes the key,
			// which brings this default back.
			return sp.getString(WORK_DATA_SPORT_COUNT, "0")
		}

	@get:JvmName("userPayValue")
	val userPay: WorkUserPay
		get() {
			val sp = sharedPreference
			val result = sp.getString(WORK_DATA_USERPAY, null)
			return if (TextUtils.isEmpty(result)) {
				WorkUserPay()
			} else {
				val workUserPay = Gson().fromJson(result, WorkUserPay::class.java)
				if (workUserPay.userId == AccountHelper.getUserId()) {
					workUserPay
				} else {
					WorkUserPay()
				}
			}
		}

	//租户搜索id
	@get:JvmName("tendIdValue")
	val tendId: String?
		get() {
			val sp = sharedPreference
			return sp.getString(TENID_ID, null)
		}

	@get:JvmName("scheduleWraperValue")
	val scheduleWraper: WorkScheduleWraper
		get() {
			val sp = sharedPreference
			val result = sp.getString(WORK_DATA_SCHEDULE, null)
			return if (TextUtils.isEmpty(result)) {
				// The both-null wrapper is the empty value for a missing entry or for another
				// user's data, so callers get a non-null object either way.
				WorkScheduleWraper(null, null)
			} else {
				val scheduleWrapper = Gson().fromJson(result, WorkScheduleWraper::class.java)
				if (scheduleWrapper.userId == AccountHelper.getUserId()) {
					scheduleWrapper
				} else {
					WorkScheduleWraper(null, null)
				}
			}
		}

	@get:JvmName("scheduleCountValue")
	val scheduleCount: ScheduleCountWraper
		get() {
			val sp = sharedPreference
			val result = sp.getString(WORK_DATA_SCHEDULE_COUNT, null)
			return if (TextUtils.isEmpty(result)) {
				// Same user check as scheduleWraper, with a null-count wrapper as the empty value.
				ScheduleCountWraper(null)
			} else {
				val countWraper = Gson().fromJson(result, ScheduleCountWraper::class.java)
				if (countWraper.userId == AccountHelper.getUserId()) {
					countWraper
				} else {
					ScheduleCountWraper(null)
				}
			}
		}

	/**
	 * Each of these setters stores the value as given; null removes the key, so the matching
	 * getter reads null again.
	 */
	fun setIntentType(type: String?) {
		val sp = sharedPreference
		val spe = sp.edit()
		spe.putString(SHARED_INTEND_TYPE, type)
		spe.apply()
	}

	fun setIntentAction(action: String?) {
		val sp = sharedPreference
		val spe = sp.edit()
		spe.putString(SHARED_INTEND_ACTION, action)
		spe.apply()
	}

	fun setIntentUriPath(path: String?) {
		val sp = sharedPreference
		val spe = sp.edit()
		spe.putString(SHARED_INTEND_URI_PATH, path)
		spe.apply()
	}

	fun setIntentExtraText(path: String?) {
		val sp = sharedPreference
		val spe = sp.edit()
		spe.putString(SHARED_INTEND_EXTRA_TEXT, path)
		spe.apply()
	}

	fun setTendId(path: String?) {
		val sp = sharedPreference
		val spe = sp.edit()
		spe.putString(TENID_ID, path)
		spe.apply()
	}

	/**
	 * An empty list drops the cache entirely. Otherwise the list is wrapped with the current user
	 * id, stored as an empty string when there is none, and companyCache later compares against
	 * that id.
	 */
	fun saveAllOrgQuery(list: List<AllOrgQuery>) {
		if (list.isEmpty()) {
			val sp = sharedPreference
			val spe = sp.edit()
			spe.putString(COMPANY_CACHE_KEY, null)
			spe.apply()
		} else {
			val gson = Gson()
			val userId = AccountHelper.getUserId()
			val data = gson.toJson(CacheAllOrgQuery(list, userId.orEmpty()))
			val sp = sharedPreference
			val spe = sp.edit()
			spe.putString(COMPANY_CACHE_KEY, data)
			spe.apply()
		}

	}

	fun putSportCount(count: String?) {
		val sp = sharedPreference
		val spe = sp.edit()
		spe.putString(WORK_DATA_SPORT_COUNT, count)
		spe.apply()
	}

	/**
	 * null removes the entry, which makes monthAttendance return a fresh default.
	 */
	fun putMonthAttendance(attendance: WorkMonthAttendance?) {
		if (attendance == null) {
			val sp = sharedPreference
			val spe = sp.edit()
			spe.putString(WORK_DATA_ATTENDANCE, null)
			spe.apply()
		} else {
			// Overwrites userId on the caller's own object before serializing, so the passed
			// instance is changed too.
			attendance.userId = AccountHelper.getUserId()
			val attendanceJson = Gson().toJson(attendance)
			val sp = sharedPreference
			val spe = sp.edit()
			spe.putString(WORK_DATA_ATTENDANCE, attendanceJson)
			spe.apply()
		}
	}

	fun putUserPay(userPay: WorkUserPay?) {
		if (userPay == null) {
			val sp = sharedPreference
			val spe = sp.edit()
			spe.putString(WORK_DATA_USERPAY, null)
			spe.apply()
		} else {
			userPay.userId = AccountHelper.getUserId()
			val payJson = Gson().toJson(userPay)
			val sp = sharedPreference
			val spe = sp.edit()
			spe.putString(WORK_DATA_USERPAY, payJson)
			spe.apply()
		}
	}

	/**
	 * Serializes without a user stamp, matching the unchecked workDate getter; null clears the
	 * entry.
	 */
	fun putWorkDate(date: WorkDateData?) {
		var json: String? = null
		if (date != null) {
			json = Gson().toJson(date)
		}
		val sp = sharedPreference
		val spe = sp.edit()
		spe.putString(WORK_DATA_TIME, json)
		spe.apply()
	}

	/**
	 * Same pattern as the other put methods: null leaves json null, and storing null removes the
	 * key.
	 */
	fun putWorkEmail(mail: WorkUserEmailBox?) {
		var json: String? = null
		if (mail != null) {
			mail.userId = AccountHelper.getUserId()
			json = Gson().toJson(mail)
		}
		val sp = sharedPreference
		val spe = sp.edit()
		spe.putString(WORK_DATA_EMAIL, json)
		spe.apply()
	}

	fun putWorkScheduleWraper(wraper: WorkScheduleWraper?) {
		var json: String? = null
		if (wraper != null) {
			// Stamping here is what lets scheduleWraper reject data from another account.
			wraper.userId = AccountHelper.getUserId()
			json = Gson().toJson(wraper)
		}
		val sp = sharedPreference
		val spe = sp.edit()
		spe.putString(WORK_DATA_SCHEDULE, json)
		spe.apply()
	}

	fun putScheduleCount(wraper: ScheduleCountWraper?) {
		var json: String? = null
		if (wraper != null) {
			wraper.userId = AccountHelper.getUserId()
			json = Gson().toJson(wraper)
		}
		val sp = sharedPreference
		val spe = sp.edit()
		spe.putString(WORK_DATA_SCHEDULE_COUNT, json)
		spe.apply()
	}

	/**
	 * A null list is ignored and the earlier value kept, so this method offers no way to clear
	 * COMPANY_NATURE.
	 */
	fun saveCompanyNature(data: List<IndustryDTO>?) {
		if (data != null) {
			val result = Gson().toJson(data)
			val sp = sharedPreference
			val spe = sp.edit()
			spe.putString(COMPANY_NATURE, result)
			spe.apply()
		}
	}

	// The names other code reads and writes these values by.
	fun getSharedUri(): Uri? = sharedUri

	/**
	 * sharedUri is a plain in-memory field, not written to the preference file, so it is lost when
	 * the process ends.
	 */
	fun setSharedUri(value: Uri?) {
		sharedUri = value
	}

	/**
	 * These getters forward to the properties, so each call re-reads and, for JSON entries,
	 * re-parses the stored value.
	 */
	fun getCompanyCache(): List<AllOrgQuery> = companyCache

	fun getCompanyNature(): List<IndustryDTO> = companyNature

	fun getIntendAction(): String? = intendAction

	fun getIntendType(): String? = intendType

	fun getIntentUriPath(): String? = intentUriPath

	fun getIntentExtraText(): String? = intentExtraText

	fun getWorkEmail(): WorkUserEmailBox = workEmail

	fun getWorkDate(): WorkDateData? = workDate

	fun getMonthAttendance(): WorkMonthAttendance = monthAttendance

	fun getSportCount(): String = sportCount

	fun getUserPay(): WorkUserPay = userPay

	fun getTendId(): String? = tendId

	fun getScheduleWraper(): WorkScheduleWraper = scheduleWraper

	fun getScheduleCount(): ScheduleCountWraper = scheduleCount

	/**
	 * The JvmName on the setter keeps its generated name from clashing with the setIntentAction
	 * function it forwards to; the getter simply reads intendAction.
	 */
	@set:JvmName("intentActionValue")
	var intentAction: String?
		get() = intendAction
		set(value) = setIntentAction(value)

	/**
	 * Same aliasing for the type field, over intendType and setIntentType.
	 */
	@set:JvmName("intentTypeValue")
	var intentType: String?
		get() = intendType
		set(value) = setIntentType(value)

	/**
	 * Shorter name for putWorkScheduleWraper, with identical behavior.
	 */
	fun putScheduleWraper(wraper: WorkScheduleWraper?) = putWorkScheduleWraper(wraper)
}
