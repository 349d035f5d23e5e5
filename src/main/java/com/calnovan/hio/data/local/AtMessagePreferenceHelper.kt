/*
 * Stores one set of strings for @-messages in its own private SharedPreferences file. The file is
 * looked up through BaseDataInit's context on each access, and reading when no set is saved gives
 * an empty set.
 */
package com.calnovan.hio.data.local

import android.content.Context
import android.content.SharedPreferences
import com.calnovan.hio.BaseDataInit

/**
 * 描述：@消息存储相关
 */
object AtMessagePreferenceHelper {
    private val PREFERENCE_NAME = "hio_group_at_message"
    private val KEY_AT_GROUPS = "at_groups"

    private val sharedPreference: SharedPreferences
        get() = BaseDataInit.getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

    var atMeGroups: Set<String>
        get() = sharedPreference.getStringSet(KEY_AT_GROUPS, HashSet())
        set(groups) {
            // 先清空旧数据，再写入新的群组集合
            sharedPreference.edit().clear().apply()
            val sp = sharedPreference
            val e = sp.edit()
            // Copying keeps later changes to the caller's set out of the stored value.
            val s = HashSet(groups)
            e.putStringSet(KEY_AT_GROUPS, s)
            e.apply()
        }
}
