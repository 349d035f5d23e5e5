/*
 * Realm model for one phone-book contact, keyed by mobile number, which Realm keeps unique per
 * row. Each property's generated accessors are renamed to a ...Value name through JvmName, which
 * frees the plain getX/setX names for the hand-written methods below; those methods read and write
 * the same fields. Every constructor parameter has a default, so Kotlin also emits the no-argument
 * constructor that Realm needs to build objects.
 */
package com.calnovan.hio.data.local.db

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * 移动通讯录
 */
open class RLMPhoneContacts(
    /**
     * 手机号，主键
     */
    @PrimaryKey @get:JvmName("mobileValue") @set:JvmName("mobileValue") var mobile: String = "",

    /**
     * 姓名
     */
    @get:JvmName("nameValue") @set:JvmName("nameValue") var name: String? = null,

    /**
     * 是否是好友
     */
    @get:JvmName("isFrindValue") @set:JvmName("isFrindValue") var isFrind: Int = 0,

    /**
     * 通讯录里是否保存有城市
     */
    @get:JvmName("hasRegionValue") @set:JvmName("hasRegionValue") var hasRegion: Int = 0,

    /**
     * 全拼
     */
    @get:JvmName("pinyinFullValue") @set:JvmName("pinyinFullValue") var pinyinFull: String? = null,

    /**
     * 拼音首字母
     */
    @get:JvmName("pinyinSampleValue") @set:JvmName("pinyinSampleValue") var pinyinSample: String? = null,

    /**
     * 备注昵称
     */
    @get:JvmName("nickNameValue") @set:JvmName("nickNameValue") var nickName: String? = null
) : RealmObject() {

    companion object {
        /**
         * Must equal the property name mobile, because Realm queries address a field by this
         * string; renaming the property without this value breaks those lookups.
         */
        const val MOBILE = "mobile"
    }


    /**
     * Compiles only because JvmName moved the generated getter to mobileValue; otherwise both
     * would be getMobile on the JVM and clash.
     */
    fun getMobile(): String = mobile

    fun setMobile(realmMobile: String) {
        mobile = realmMobile
    }


    fun getName(): String? = name

    fun setName(realmName: String?) {
        name = realmName
    }

    fun getNickName(): String? = nickName

    fun setNickName(realmNickName: String?) {
        nickName = realmNickName
    }

    /**
     * A property named isFrind gets a JVM getter isFrind() and setter setFrind(), the same
     * signatures as these two methods, so the JvmName rename is what lets them coexist.
     */
    fun isFrind(): Int = isFrind

    fun setFrind(realmIsFrind: Int) {
        isFrind = realmIsFrind
    }

    fun getHasRegion(): Int = hasRegion

    fun setHasRegion(realmHasRegion: Int) {
        hasRegion = realmHasRegion
    }

    fun getPinyinFull(): String? = pinyinFull

    fun setPinyinFull(realmPinyinFull: String?) {
        pinyinFull = realmPinyinFull
    }

    fun getPinyinSample(): String? = pinyinSample

    fun setPinyinSample(realmPinyinSample: String?) {
        pinyinSample = realmPinyinSample
    }
}
