/*
 * Ignores the incoming Int and returns the saved search keywords read from SearchHistoryDatabase.
 */
package com.calnovan.park.xinzhou.api.request

import com.calnovan.park.xinzhou.database.SearchHistoryDatabase
import io.reactivex.functions.Function

internal object ConstantListMapper : Function<Int, List<String>> {
    override fun apply(it: Int): List<String> {
        return SearchHistoryDatabase.querySearchHistory()
    }
}
