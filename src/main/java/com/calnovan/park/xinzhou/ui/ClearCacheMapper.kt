/*
 * RxJava mapper whose result comes only from SettingActivity.doClearCache; the incoming Int
 * triggers the work but does not change the result.
 */
package com.calnovan.park.xinzhou.ui

import io.reactivex.functions.Function

internal class ClearCacheMapper(private val activity: SettingActivity) : Function<Int, Boolean> {

    override fun apply(t: Int): Boolean {
        return clearCache(t)
    }

    fun clearCache(t: Int): Boolean {
        return SettingActivity.doClearCache(activity)
    }
}
