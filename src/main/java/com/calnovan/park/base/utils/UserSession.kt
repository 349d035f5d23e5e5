/*
 * Reads and clears a few values in the same "hio_account" preferences file that AccountHelper
 * uses, so writes through either object are visible to the other. Its getLoginBrowserToken
 * defaults to null, whereas AccountHelper's defaults to "".
 */
package com.calnovan.park.base.utils

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit
import com.google.gson.Gson
import com.calnovan.park.base.BaseApplication
import com.calnovan.park.base.model.CommunityInfo

object UserSession {

    private val prefs: SharedPreferences
        get() = BaseApplication.getInstanceDelegate().getSharedPreferences("hio_account", Context.MODE_PRIVATE)

    fun getLoginBrowserToken(): String? = prefs.getString("loginbrowertoken", null)

    /**
     * This behaves like AccountHelper.getCommunity: it returns null when the key is absent, and
     * malformed JSON makes Gson throw.
     */
    fun getCommunity(): CommunityInfo? {
            val str = prefs.getString("SP_KEY_COMMUNITY", null)
            return if (str != null) Gson().fromJson(str, CommunityInfo::class.java) else null
        }

    fun clearCommunity() {
        prefs.edit { putString("SP_KEY_COMMUNITY", null) }
    }

    /**
     * Putting null removes each of these keys in a single apply. AccountHelper's separate "mobile"
     * and "user_info" keys are left as they are.
     */
    fun clearLoginInfo() {
        prefs.edit {
            putString("SP_KEY_ACCOUNT_MOBILE", null)
            putString("SP_KEY_USER_INFO", null)
            putString("loginbrowertoken",null)
        }
    }

}
