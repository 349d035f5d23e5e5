/*
 * Keeps the signed-in user's session values and preferences in the private shared-preferences file
 * "hio_account", with typed getters and setters over fixed keys and alias methods that forward to
 * them. Writes go through apply(), so later reads see them at once while the disk write finishes
 * in the background. isLoggedIn depends on two values: the refresh token and the IM-login flag.
 * logout blanks the session keys, resets the page indexes, and wipes the web disk cache, the
 * cookies and web storage.
 */
package com.calnovan.park.base.utils

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.text.TextUtils
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebStorage

import androidx.core.content.edit
import com.google.gson.Gson
import com.just.agentweb.AgentWebConfig
import com.calnovan.park.base.BaseApplication
import com.calnovan.park.base.download.core.DownloadApp
import com.calnovan.park.base.model.CommunityInfo

object AccountHelper {

    /**
     * This is a getter, so nothing is cached: each access asks the application instance for the
     * file. UserSession opens the same file.
     */
    private val prefs: SharedPreferences
        get() = BaseApplication.getInstanceDelegate().getSharedPreferences("hio_account", Context.MODE_PRIVATE)

    /**
     * The scale is stored as a string and is "1" when unset; the elvis also covers the null that
     * the platform signature allows.
     */
    fun getFontScale(): String {
        return prefs.getString("FONT_SCALE_VALUE","1") ?: "1"
    }

    fun setFontScale(scale: String) {
        val editor = prefs.edit()
        editor.putString("FONT_SCALE_VALUE", scale)
        editor.apply()
    }

    /**
     * This returns an empty string, not null, when nothing is stored, so callers should test for
     * emptiness.
     */
    fun getToken(): String? = prefs.getString("token", "")

    /** The access token of the park APIs: the stored token. */
    fun getAccessToken(): String? = getToken()

    /**
     * This writes the same "token" key as setToken, so getToken and getAccessToken always agree.
     */
    fun setAccessToken(token: String) = setToken(token)

    /**
     * UserSession reads this same key but defaults to null instead of "".
     */
    fun getLoginBrowserToken(): String? = prefs.getString("loginbrowertoken", "")

    fun getRefreshToken(): String? = prefs.getString("refresh_token", "")

    fun getTokenType(): String? = prefs.getString("token_type", "")

    fun getTenantId(): String = prefs.getString("tenant_id", "") ?: ""

    fun getCloudTenantId(): String? = prefs.getString("cloud_tenant_id", "")

    /**
     * A missing value and an empty one both come back as null; logout writes "", so after logout
     * this returns null.
     */
    fun getUserInfo(): String? = prefs.getString("user_info", null)?.takeIf { it.isNotEmpty() }

    fun getUserId(): String = prefs.getString("user_id", "") ?: ""

    /**
     * Both this and currentUserId forward to getUserId, so an absent id comes back as "" even
     * though the return type is nullable.
     */
    fun getCurrentUserId(): String? = getUserId()

    fun currentUserId(): String? = getUserId()

    /**
     * The gender is 1 when it was never set, and logout does not reset it.
     */
    fun getUserGender(): Int = prefs.getInt("user_gender", 1)

    fun getMobile(): String? = prefs.getString("mobile", "")

    fun getNickName(): String? = prefs.getString("nick_name", "")

    /**
     * Both conditions must hold. For example, after setRefreshToken("abc") with is_im_login still
     * false, this returns false. The access token is not checked.
     */
    fun isLoggedIn(): Boolean = !TextUtils.isEmpty(getRefreshToken()) && isImLogin()

    fun isLogin(): Boolean = isLoggedIn()

    fun getAppKey(): String = prefs.getString("app_key", "") ?: ""

    /** Unfinished updates, downloads and uploads of the stored user are repaired when the IM starts. */
    fun needFixRealmData(): Boolean = !TextUtils.isEmpty(getUserId())

    fun getDbKey(): String? = prefs.getString("db_key", "")

    fun isOutCompany(): Boolean = prefs.getBoolean("is_out_company", false)

    fun isImLogin(): Boolean = prefs.getBoolean("is_im_login", false)

    fun getMainParkCurrentPage(): Int = prefs.getInt("main_park_current_page", 0)

    fun getMainOaCurrentPage(): Int = prefs.getInt("main_oa_current_page", 0)


    /**
     * This key defaults to "0" rather than "" and is separate from the JSON community stored under
     * SP_KEY_COMMUNITY.
     */
    fun getCommunityId(): String? = prefs.getString("communityId", "0")

    /**
     * This parses the Gson JSON written by setCommunity. It returns null when the key is absent or
     * was cleared; malformed JSON makes Gson throw.
     */
    fun getCommunity(): CommunityInfo? {
            val str = prefs.getString("SP_KEY_COMMUNITY", null)
            return if (str != null) Gson().fromJson(str, CommunityInfo::class.java) else null
        }

    fun setOutCompany(isOut: Boolean) {
        val editor = prefs.edit()
        editor.putBoolean("is_out_company", isOut)
        editor.apply()
    }

    /**
     * This replaces any stored community with a CommunityInfo whose third field is fixed to false;
     * the "communityId" key is not touched.
     */
    fun setCommunity(id: String, name: String, tenantId: String?) {
        prefs.edit {
            putString("SP_KEY_COMMUNITY", Gson().toJson(CommunityInfo(id, name, false, tenantId)))
        }
    }

    /**
     * Putting null is equivalent to remove() on a SharedPreferences editor, so getCommunity
     * returns null afterwards.
     */
    fun clearCommunity() {
        prefs.edit {
            putString("SP_KEY_COMMUNITY", null)
        }
    }

    /**
     * This property is backed directly by the preferences: reads return 0 until a value is set,
     * and each write is applied immediately.
     */
    var majordomoDetailClickOption: Int
        get() = prefs.getInt("MAJORDOMO_DETAIL_CLICK_PTION", 0)
        set(option) {
            prefs.edit { putInt("MAJORDOMO_DETAIL_CLICK_PTION", option) }
        }

    /**
     * This flag is one of the two inputs to isLoggedIn.
     */
    fun setImLogin(isLogin: Boolean) {
        prefs.edit { putBoolean("is_im_login", isLogin) }

    }

    fun setAppKey(appKey: String) {
        prefs.edit { putString("app_key", appKey) }
    }

    fun setDbKey(dbKey: String) {
        prefs.edit { putString("db_key", dbKey) }
    }

    fun setToken(token: String) {
        prefs.edit {
            putString("token", token)
        }
    }

    /**
     * setRecordAccount writes this key, and logout does not clear it, so the last recorded account
     * survives a logout.
     */
    fun getAccount(): String? = prefs.getString("record_account", "")

    fun setRecordAccount(phone: String) {
        prefs.edit { putString("record_account", phone) }
    }

    fun setLoginBrowserToken(loginbrowertoken: String){
        prefs.edit { putString("loginbrowertoken", loginbrowertoken) }
    }


    fun setRefreshToken(refreshToken: String) {
        prefs.edit { putString("refresh_token", refreshToken) }
    }

    fun setTokenType(tokenType: String) {
        prefs.edit { putString("token_type", tokenType) }
    }

    fun setTenantId(tenantId: String) {
        prefs.edit { putString("tenant_id", tenantId) }
    }


    fun setCloudTenantId(tenantId: String) {
        prefs.edit { putString("cloud_tenant_id", tenantId) }
    }

    fun setUserInfo(userInfo: String) {
        prefs.edit { putString("user_info", userInfo) }
    }

    fun setUserId(userId: String) {
        prefs.edit { putString("user_id", userId) }
    }

    fun setUserGender(gender: Int) {
        prefs.edit { putInt("user_gender", gender) }
    }

    fun setMobile(mobile: String) {
        prefs.edit { putString("mobile", mobile) }
    }

    fun setNickName(nickName: String) {
        val editor = prefs.edit()
        editor.putString("nick_name", nickName)
        editor.apply()
    }

    fun setCommunityId(communityId: String) {
        prefs.edit { putString("communityId", communityId) }
    }

    fun setMainParkCurrentPage(type: Int) {
        val editor = prefs.edit()
        editor.putInt("main_park_current_page", type)
        editor.apply()
    }

    fun setMainOaCurrentPage(type: Int) {
        val editor = prefs.edit()
        editor.putInt("main_oa_current_page", type)
        editor.apply()
    }

    // The names other modules use for the values above.

    fun token(): String? = getToken()

    fun getUid(): String? = getUserId()

    /**
     * The alias setters below, setTendId, updateTendId and setCurrentTenantId, all write the same
     * "tenant_id" key.
     */
    fun getTendId(): String? = getTenantId()

    fun setTendId(tenantId: String) = setTenantId(tenantId)

    fun updateTendId(tenantId: String) = setTenantId(tenantId)

    fun setCurrentTenantId(tenantId: String) = setTenantId(tenantId)

    fun setPhone(mobile: String) = setMobile(mobile)

    fun setUserName(name: String) = setNickName(name)

    fun saveDbKey(dbKey: String) = setDbKey(dbKey)

    fun saveCommunity(id: String, name: String, tenantId: String?) = setCommunity(id, name, tenantId)

    /**
     * This writes only the IM-login flag, so isLoggedIn still needs a non-empty refresh token to
     * return true.
     */
    fun setLoggedIn(isLogin: Boolean) = setImLogin(isLogin)

    /**
     * logout leaves this count and the main park count below unchanged.
     */
    fun setOaMessageCount(count: Int) {
        prefs.edit { putInt("oa_message_count", count) }
    }

    fun setMainParkMessageCount(count: Int) {
        prefs.edit { putInt("main_park_message_count", count) }
    }

    /**
     * Each setter runs its own edit and apply. Blanking the refresh token and clearing the IM flag
     * make isLoggedIn false and isExpired true. logout leaves app_key, db_key, record_account,
     * communityId, the community JSON, the font scale, the out-company flag, the gender, the
     * message counts and the majordomo option in place.
     */
    fun logout() {
        setRefreshToken("")
        setToken("")
        setTokenType("")
        setUserId("")
        setUserInfo("")
        setMobile("")
        setNickName("")
        setTenantId("")
        setImLogin(false)
        setCloudTenantId("")
        AccountHelper.setMainParkCurrentPage(0)
        AccountHelper.setMainOaCurrentPage(0)
        setLoginBrowserToken("")
        // The AgentWeb cache is cleared with the application instance as context.
        AgentWebConfig.clearDiskCache(BaseApplication.getInstanceDelegate());
        clearCookies()
        // This deletes all web storage data held by WebView.
        WebStorage.getInstance().deleteAllData()

    }

    private fun clearCookies() {
        val appContext = DownloadApp.instance.appContext
        val applicationContext = appContext?.applicationContext
        // The CookieSyncManager must exist before its getInstance() call in the older-API branch
        // below.
        CookieSyncManager.createInstance(applicationContext)
        val cookieManager = CookieManager.getInstance()
        // On API 21 and later, session cookies and then all cookies are removed, and flush()
        // persists the removal.
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.removeSessionCookies(null)
            cookieManager.removeAllCookie()
            cookieManager.flush()
        } else {
            if (Build.VERSION.SDK_INT >= 21) {
                cookieManager.removeSessionCookies(null)
            }
            // On releases before API 21, the removal is persisted through CookieSyncManager.sync()
            // instead of flush().
            cookieManager.removeAllCookie()
            CookieSyncManager.getInstance().sync()
        }

    }

    /** A session whose refresh token or IM login is gone (logged out) has expired. */
    fun isExpired(): Boolean = !isLoggedIn()
    /**
     * This returns "" when no tenant id is stored.
     */
    fun getCurrentTenantId(): String = getTenantId()
}
