/*
 * Ignores the incoming Boolean, deletes the stored search keyword that matches key, and then
 * always emits true.
 */
package com.calnovan.park.xinzhou.api.request

import io.reactivex.functions.Function
import com.calnovan.park.xinzhou.database.SearchHistoryDatabase

internal class ClearCacheForKeyMapper(private val key: String) : Function<Boolean, Boolean> {
	override fun apply(it: Boolean): Boolean {
		SearchHistoryDatabase.deleteSearchKeyword(key)
		return true
	}
}
