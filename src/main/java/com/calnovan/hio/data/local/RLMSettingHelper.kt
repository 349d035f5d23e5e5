/*
 * Keeps per-user notification, privacy and home-help flags in one Realm RLMSetting row, keyed by
 * the current user id from AccountHelper. Readers look up that row by "mId" and copy its flags
 * into a plain SettingNotify, a SettingSecret or a Boolean. When no row exists, they create a
 * default row and return default values. Writers all go through updateOrCreateSetting, which picks
 * the field to set by a string name inside one write transaction. Each public method opens the
 * default Realm and closes it with use before returning, so callers only receive copied values.
 */
package com.calnovan.hio.data.local

import com.calnovan.hio.data.local.db.RLMSetting
import com.calnovan.hio.data.user.SettingNotify
import com.calnovan.hio.data.user.SettingSecret
import com.calnovan.park.base.utils.AccountHelper
import io.realm.Realm

class RLMSettingHelper private constructor() {

    /**
     * Wraps the lookup in a write transaction because the Realm-taking overload may create a row;
     * the callback writes its result into the captured variable, which is returned after the realm
     * is closed.
     */
    fun getNotifySetting(): SettingNotify {
        var settingNotify: SettingNotify = SettingNotify()
        getRealm().use { realm ->
            realm.executeTransaction(object : Realm.Transaction {
                override fun execute(transactionRealm: Realm?) {
                    settingNotify = getNotifySetting(realm)
                }
            })
        }
        return settingNotify
    }

    /**
     * Must be called inside a write transaction on realm, since it may call createObject; when it
     * creates the row it returns SettingNotify() defaults rather than reading the new row.
     */
    fun getNotifySetting(realm: Realm): SettingNotify {
        var settingNotify: SettingNotify = SettingNotify()
        val query = realm.where(RLMSetting::class.java)
        query.equalTo("mId", AccountHelper.getUserId())
        val rlmSetting = query.findFirst()
        if (null == rlmSetting) {
            // no settings row for the current user yet: create one with default values
            realm.createObject(RLMSetting::class.java, AccountHelper.getUserId())
        } else {
            // Copies the four flags into a plain object so the result stays usable after the realm
            // is closed.
            settingNotify = SettingNotify(rlmSetting.isAllowNotify, rlmSetting.isAllowVoice, rlmSetting.isAllowVibrate, rlmSetting.isAllowNotifyDetail)
        }
        return settingNotify
    }

    /**
     * Each createOrUpdate method passes a field name that must match a branch in
     * updateOrCreateSetting exactly; for example, createOrUpdateVoice(false) sends "isAllowVoice"
     * and sets that flag to false.
     */
    fun createOrUpdateNotify(isAllowNotify: Boolean) {
        updateOrCreateSetting(isAllowNotify, "isAllowNotify")
    }

    fun createOrUpdateVoice(isAllowVoice: Boolean) {
        updateOrCreateSetting(isAllowVoice, "isAllowVoice")
    }

    fun createOrUpdateVibrate(isAllowVibrate: Boolean) {
        updateOrCreateSetting(isAllowVibrate, "isAllowVibrate")
    }

    fun createOrUpdateNotifyDetail(isAllowNotifyDetail: Boolean) {
        updateOrCreateSetting(isAllowNotifyDetail, "isAllowNotifyDetail")
    }

    /**
     * Unlike getNotifySetting, this queries outside any transaction and opens one only to create a
     * missing row; a user without a row gets SettingSecret() defaults.
     */
    fun getSecretSetting(): SettingSecret {
        val realm = getRealm()
        var settingSecret: SettingSecret = SettingSecret()
        realm.use { realm1 ->
            val query = realm1.where(RLMSetting::class.java)
            query.equalTo("mId", AccountHelper.getUserId())
            val rlmSetting = query.findFirst()
            if (null == rlmSetting) {
                realm1.executeTransaction(object : Realm.Transaction {
                    override fun execute(realm: Realm?) {
                        realm1.createObject(RLMSetting::class.java, AccountHelper.getUserId())
                    }
                })
            } else {
                // The three flags are read here, before use closes realm1, so the returned value
                // does not depend on the closed realm.
                settingSecret = SettingSecret(rlmSetting.isAllowScanEnterpriseInfo, rlmSetting.isAllowPhoneMatch, rlmSetting.isAllowHideMobileToColleague)
            }
        }
        return settingSecret
    }

    fun isShowHomeHelp(): Boolean {
        val realm = getRealm()
        // Default true: while no row is stored for the user, the home help counts as shown.
        var isShowHomeHelp = true
        realm.use { realm1 ->
            val query = realm1.where(RLMSetting::class.java)
            query.equalTo("mId", AccountHelper.getUserId())
            val rlmSetting = query.findFirst()
            if (null == rlmSetting) {
                realm1.executeTransaction(object : Realm.Transaction {
                    override fun execute(realm: Realm?) {
                        realm1.createObject(RLMSetting::class.java, AccountHelper.getUserId())
                    }
                })
            } else {
                isShowHomeHelp = rlmSetting.isShowHelpHome
            }
        }
        return isShowHomeHelp
    }

    fun createOrUpdateShowHomeHelp(isShowHelp: Boolean) {
        updateOrCreateSetting(isShowHelp, "isShowHelpHome")
    }


    fun createOrUpdateHideMobileToColleague(isHide: Boolean) {
        updateOrCreateSetting(isHide, "isAllowHideMobileToColleague")
    }

    fun createOrUpdatePhoneMatch(isPhoneMatch: Boolean) {
        updateOrCreateSetting(isPhoneMatch, "isAllowPhoneMatch")
    }

    fun createOrUpdateScanEnterpriseInfo(isCanScan: Boolean) {
        updateOrCreateSetting(isCanScan, "isAllowScanEnterpriseInfo")
    }

    /**
     * Writes one setting, chosen by type, for the current user, inside a single transaction. If no
     * row exists yet, a default row is created first and isAllow is then applied to it.
     */
    private fun updateOrCreateSetting(isAllow: Boolean, type: String) {
        val realm = getRealm()
        realm.use { realm1 ->
            realm1.executeTransaction(object : Realm.Transaction {
                override fun execute(realm: Realm?) {
                    val query = realm1.where(RLMSetting::class.java)
                    query.equalTo("mId", AccountHelper.getUserId())
                    var rlmSetting = query.findFirst()
                    if (null == rlmSetting) {
                        // The user id is passed as the primary key value, so the new row matches
                        // the "mId" queries used by every reader.
                        rlmSetting = realm1.createObject(RLMSetting::class.java, AccountHelper.getUserId())
                    }
                    if (null != rlmSetting) {
                        // A type string that matches no branch changes no field, but any default
                        // row created above is still committed.
                        when (type) {
                            "isAllowNotify" -> rlmSetting.isAllowNotify = isAllow
                            "isAllowVibrate" -> rlmSetting.isAllowVibrate = isAllow
                            "isAllowVoice" -> rlmSetting.isAllowVoice = isAllow
                            "isAllowNotifyDetail" -> rlmSetting.isAllowNotifyDetail = isAllow
                            "isAllowHideMobileToColleague" -> rlmSetting.isAllowHideMobileToColleague = isAllow
                            "isAllowScanEnterpriseInfo" -> rlmSetting.isAllowScanEnterpriseInfo = isAllow
                            "isAllowPhoneMatch" -> rlmSetting.isAllowPhoneMatch = isAllow
                            "isShowHelpHome" -> rlmSetting.isShowHelpHome = isAllow
                        }
                    }
                }
            })
        }
    }


    /**
     * Each call opens a reference to the default Realm; every caller here releases it through use.
     */
    private fun getRealm(): Realm = Realm.getDefaultInstance()


    /**
     * Holder is initialised on its first access from getInstance, so the single helper is created
     * lazily and only once.
     */
    private object Holder {
        val helper = RLMSettingHelper()
    }

    companion object {
        fun getInstance(): RLMSettingHelper {
            return Holder.helper
        }
    }
}
