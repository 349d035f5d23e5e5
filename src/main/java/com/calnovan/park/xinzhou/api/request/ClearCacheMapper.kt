/*
 * Ignores its Boolean input, clears all stored search history, and then always returns true to the
 * stream.
 */
package com.calnovan.park.xinzhou.api.request

import io.reactivex.functions.Function
import com.calnovan.park.xinzhou.database.SearchHistoryDatabase

internal object ClearCacheMapper : Function<Boolean, Boolean> {
	override fun apply(it: Boolean): Boolean {
		SearchHistoryDatabase.clearSearchHistory()
		return true
	}
}
