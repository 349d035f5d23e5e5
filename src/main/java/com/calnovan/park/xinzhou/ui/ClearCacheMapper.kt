package com.calnovan.park.xinzhou.ui

import io.reactivex.functions.Function

internal class ClearCacheMapper<T, R>(private val activity: SettingActivity) : Function<T, R> {

    /**
     * t must be an Int or the cast throws. The Boolean result is cast to R unchecked.
     */
    override fun apply(t: T): R {
        return clearCache(t as Int) as R
    }

    /**
     * t is not used; the result comes only from doClearCache.
     */
    fun clearCache(t: Int): Boolean {
        return SettingActivity.doClearCache(activity)
    }
}
