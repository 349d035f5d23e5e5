/*
 * Realm model holding one user's settings, keyed by mId, so Realm keeps at most one row per user
 * id. A row built without arguments starts with phone matching, notifications, voice, notification
 * detail and the home help shown, and with card scanning, mobile hiding and vibration off. For a
 * Boolean property named isX, Kotlin would generate a JVM getter isX() and setter setX(). Those
 * signatures are identical to the hand-written isAllowX()/setAllowX() methods, so every property
 * renames its own accessors to ...Value through JvmName. The companion strings give the field
 * names for Realm queries.
 */
package com.calnovan.hio.data.local.db

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * 用户设置表
 *
 * @param mId 用户ID
 * @param isAllowScanEnterpriseInfo 是否允许扫描及识别企业名片
 * @param isAllowPhoneMatch 允许匹配手机通讯录找朋友
 * @param isAllowHideMobileToColleague 允许向通讯录中的同事隐藏我的手机号码
 */
open class RLMSetting(
    /**
     * 用户ID
     */
    @PrimaryKey @get:JvmName("mIdValue") @set:JvmName("mIdValue") var mId: String = "",
    @get:JvmName("isAllowScanEnterpriseInfoValue") @set:JvmName("isAllowScanEnterpriseInfoValue") var isAllowScanEnterpriseInfo: Boolean = false,
    @get:JvmName("isAllowPhoneMatchValue") @set:JvmName("isAllowPhoneMatchValue") var isAllowPhoneMatch: Boolean = true,
    @get:JvmName("isAllowHideMobileToColleagueValue") @set:JvmName("isAllowHideMobileToColleagueValue") var isAllowHideMobileToColleague: Boolean = false,
    @get:JvmName("isAllowNotifyValue") @set:JvmName("isAllowNotifyValue") var isAllowNotify: Boolean = true,
    @get:JvmName("isAllowVoiceValue") @set:JvmName("isAllowVoiceValue") var isAllowVoice: Boolean = true,
    @get:JvmName("isAllowVibrateValue") @set:JvmName("isAllowVibrateValue") var isAllowVibrate: Boolean = false,
    @get:JvmName("isAllowNotifyDetailValue") @set:JvmName("isAllowNotifyDetailValue") var isAllowNotifyDetail: Boolean = true,
    @get:JvmName("isShowHelpHomeValue") @set:JvmName("isShowHelpHomeValue") var isShowHelpHome: Boolean = true
) : RealmObject() {

    companion object {
        /**
         * Each value is a property name used for Realm field lookup, and the constant names differ
         * from it (U_ID for mId, HIDE_MOBILE for isAllowHideMobileToColleague). When adding or
         * renaming a field, match the string, not the constant name.
         */
        const val U_ID = "mId"
        const val SCAN_ENTERPRISE_INFO = "isAllowScanEnterpriseInfo"
        /**
         * Names the field that defaults to true, so for a new row matching is on until it is set
         * false.
         */
        const val PHONE_MATCH = "isAllowPhoneMatch"
        const val HIDE_MOBILE = "isAllowHideMobileToColleague"
        const val NOTIFY = "isAllowNotify"
        const val VOICE = "isAllowVoice"
        const val VIBRATE = "isAllowVibrate"
        const val NOTIFY_DETAIL = "isAllowNotifyDetail"
        const val SHOW_HELP_HOME = "isShowHelpHome"
    }

    /**
     * Reads the primary key. Changing mId on an object already stored in Realm is not the same as
     * creating a new row, so set it before the object is first saved.
     */
    fun getMId(): String {
        return mId
    }

    fun setMId(realmMId: String) {
        mId = realmMId
    }

    /**
     * 获取是否允许扫描及识别企业名片
     *
     * @return true，允许扫描；false，不允许
     */
    fun isAllowScanEnterpriseInfo(): Boolean {
        return isAllowScanEnterpriseInfo
    }

    /**
     * 设置是否允许扫描及识别企业名片
     *
     * @param allowScanEnterpriseInfo true，允许扫描；false，不允许
     */
    fun setAllowScanEnterpriseInfo(allowScanEnterpriseInfo: Boolean) {
        isAllowScanEnterpriseInfo = allowScanEnterpriseInfo
    }

    /**
     * 获取是否允许匹配手机通讯录找朋友
     *
     * @return true，匹配；false，不匹配
     */
    fun isAllowPhoneMatch(): Boolean {
        return isAllowPhoneMatch
    }

    /**
     * 设置是否允许匹配手机通讯录找朋友
     *
     * @param allowPhoneMatch true，匹配；false，不匹配
     */
    fun setAllowPhoneMatch(allowPhoneMatch: Boolean) {
        isAllowPhoneMatch = allowPhoneMatch
    }

    /**
     * 获取是否允许向通讯录中的同事隐藏我的手机号码
     *
     * @return true，隐藏手机号；false，不隐藏
     */
    fun isAllowHideMobileToColleague(): Boolean {
        return isAllowHideMobileToColleague
    }

    /**
     * 设置是否允许向通讯录中的同事隐藏我的手机号码
     *
     * @param allowHideMobileToColleague true，隐藏手机号；false，不隐藏
     */
    fun setAllowHideMobileToColleague(allowHideMobileToColleague: Boolean) {
        isAllowHideMobileToColleague = allowHideMobileToColleague
    }

    /**
     * From here the accessors carry no doc comments but follow the same pattern: isAllowX() reads
     * and setAllowX() writes the field of that name.
     */
    fun isAllowNotify(): Boolean {
        return isAllowNotify
    }

    fun setAllowNotify(realmIsAllowNotify: Boolean) {
        isAllowNotify = realmIsAllowNotify
    }

    fun isAllowVoice(): Boolean {
        return isAllowVoice
    }

    fun setAllowVoice(realmIsAllowVoice: Boolean) {
        isAllowVoice = realmIsAllowVoice
    }

    /**
     * Vibration is the one alert setting that defaults to false; notifications and voice default
     * to true.
     */
    fun isAllowVibrate(): Boolean {
        return isAllowVibrate
    }

    fun setAllowVibrate(realmIsAllowVibrate: Boolean) {
        isAllowVibrate = realmIsAllowVibrate
    }

    fun isAllowNotifyDetail(): Boolean {
        return isAllowNotifyDetail
    }

    fun setAllowNotifyDetail(realmIsAllowNotifyDetail: Boolean) {
        isAllowNotifyDetail = realmIsAllowNotifyDetail
    }

    fun isShowHelpHome(): Boolean {
        return isShowHelpHome
    }

    /**
     * The setter drops the is prefix, so isShowHelpHome() reads and setShowHelpHome() writes.
     * These are exactly the names Kotlin would generate for the property, which is why that
     * property's accessors are renamed.
     */
    fun setShowHelpHome(showHelpHome: Boolean) {
        isShowHelpHome = showHelpHome
    }
}
