/*
 * Keeps the signed-in user's profile, login token, phone number, selected community and several
 * app switches in the private "hio_account" SharedPreferences file. The profile and the community
 * are stored as Gson JSON strings and rebuilt on every read. Profile edits therefore follow a
 * read-modify-write path: read userInfo, change one field, then write it back through setUserInfo.
 * Every write is an asynchronous apply, and writing null to a key removes it, which is how
 * clearAccount and clearCommunity reset state. Readers fall back to fixed defaults when a key is
 * absent.
 */
package com.calnovan.park.xinzhou.helper

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.google.gson.Gson
import com.calnovan.park.base.model.CommunityInfo
import com.calnovan.park.base.utils.AccountHelper
import com.calnovan.park.xinzhou.BaseAppDataInit
import com.calnovan.park.xinzhou.data.local.UserInfoData

object AccountPreferences {

  /**
   * Never returns null: a missing or empty JSON string yields a blank UserInfoData (nulls and a
   * single 0), so callers can change its fields without checks.
   */
  private val userInfo: UserInfoData
    get() {
      val json = preferences.getString("SP_KEY_USER_INFO", null)
      return if (TextUtils.isEmpty(json)) {
        UserInfoData(null, null, null, 0, null, null, null, null)
      } else Gson().fromJson(json, UserInfoData::class.java)

    }

  fun setUserInfo(userInfo: UserInfoData?) {
    // A null profile writes a null string, which SharedPreferences treats as removing the key, so
    // the next userInfo read returns the blank object.
    val json = if (userInfo == null) null else Gson().toJson(userInfo)
    val preferences = preferences
    val editor = preferences.edit()
    editor.putString("SP_KEY_USER_INFO", json)
    editor.apply()
  }

  /**
   * -1 means no item has been stored.
   */
  var skipClickItem: Int
    get() = preferences.getInt("skip_click_interaction_current_item", -1)
    set(item) = preferences.edit().putInt("skip_click_interaction_current_item", item).apply()

  fun setSkipInteractionCompany(companyId: Int) {
    preferences.edit().putInt("skip_interaction_company", companyId).apply()
  }

  //查询当前区域版本号
  var areaVersionCode: Int
    get() = preferences.getInt("SP_KEY_AREA_VERSION_CODE", 0)
    set(versionCode) {
      val preferences = preferences
      val editor = preferences.edit()
      editor.putInt("SP_KEY_AREA_VERSION_CODE", versionCode)
      editor.apply()
    }

  /**
   * Looked up again on each access through the app instance, so every member reads and writes the
   * same file.
   */
  private val preferences: SharedPreferences
    get() = BaseAppDataInit.instance.getSharedPreferences("hio_account", Context.MODE_PRIVATE)

  /**
   * Rewrites the one profile field chosen by editType; an unknown type still writes the profile
   * back unchanged.
   */
  fun updateUserInfoField(editType: String, result: String?) {
    val model: UserInfoData?
    model = userInfo
    when (editType) {
      "INFO_EDIT_PROFESSIONAL" -> model.position = result
      "INFO_EDIT_NICK_NAME" -> model.nickName = result
      "INFO_EDIT_AVATAR" -> model.avatarUrl = result
      "INFO_EDIT_NAME" -> model.name = result
      "INFO_EDIT_BIRTHDAY" -> model.birthday = result

      else -> {
      }
    }
    setUserInfo(model)
  }

  /**
   * Each of these writes goes through its own editor. The mobile removal is applied only at the
   * end, after the profile and the browser token have already been removed.
   */
  fun clearAccount() {
    val preferences = preferences
    val editor = preferences.edit()
    editor.putString("SP_KEY_ACCOUNT_MOBILE", null)
    setUserInfo(null)
    setLoginBrowserToken(null)
    editor.apply()
  }

  fun setLoginBrowserToken(token: String?) {
    val preferences = preferences
    val editor = preferences.edit()
    editor.putString("loginbrowertoken", token)
    editor.apply()
  }

  /**
   * Null until saveCommunity runs, and null again after clearCommunity.
   */
  val communityInfo: CommunityInfo?
    get() {
      val json = preferences.getString("SP_KEY_COMMUNITY", null)
      return if (json != null) {
        Gson().fromJson(json, CommunityInfo::class.java)
      } else null

    }

  val fontScale: Float
    get() = preferences.getFloat("fontScale", 1f)

  val isShakeEnabled: Boolean
    get() = preferences.getBoolean("shake_switch", true)

  val isInitDialogShown: Boolean
    get() = preferences.getBoolean("INIT_DIALOG", true)

  val isAudioEnabled: Boolean
    get() = preferences.getBoolean("audio_switch", true)


  /**
   * When the key is absent, as after clearAccount, the value comes from AccountHelper.getMobile()
   * instead.
   */
  val accountMobile: String?
    get() = preferences.getString("SP_KEY_ACCOUNT_MOBILE", AccountHelper.getMobile())

  fun setAccountMobile(mobile: String) {
    val preferences = preferences
    val editor = preferences.edit()
    editor.putString("SP_KEY_ACCOUNT_MOBILE", mobile)
    editor.apply()
  }

  fun setAudioEnabled(bool: Boolean) {
    preferences.edit().putBoolean("audio_switch", bool).apply()
  }

  fun setInitDialogShown(shown: Boolean) {
    val preferences = preferences
    val editor = preferences.edit()
    editor.putBoolean("INIT_DIALOG", shown)
    editor.apply()
  }

  fun setShakeEnabled(b: Boolean) {
    preferences.edit().putBoolean("shake_switch", b).apply()
  }


  fun setAdvertisementDay(day: Int) {
    val preferences = preferences
    val editor = preferences.edit()
    editor.putInt("SP_KEY_ADVERTISEMENT_DAY", day)
    editor.apply()
  }

  /**
   * Uses the same read-modify-write as updateUserInfoField; with no stored profile it saves a
   * blank one that carries only this gender.
   */
  fun setGender(gender: Int) {
    val model = userInfo
    model.gender = gender
    setUserInfo(model)
  }


  // 设置已保存的当前小区的 ID 和名称
  fun saveCommunity(communityId: String, communityName: String, orgId: String?) {
    val preferences = preferences
    val editor = preferences.edit()
    // The third argument is always false here.
    editor.putString("SP_KEY_COMMUNITY", Gson().toJson(CommunityInfo(communityId, communityName, false, orgId)))
    editor.apply()
  }

  fun clearCommunity() {
    val preferences = preferences
    val editor = preferences.edit()
    editor.putString("SP_KEY_COMMUNITY", null)
    editor.apply()
  }

}
