/*
 * Saves the key given at construction as a search keyword, then always emits true.
 */
package com.calnovan.park.xinzhou.api.request

import com.calnovan.park.xinzhou.database.SearchHistoryDatabase
import io.reactivex.functions.Function

internal class StringStoreFunction(private val key: String) : Function<Boolean, Boolean> {
    /**
     * The incoming Boolean is ignored, so the save runs even when it is false.
     */
    override fun apply(it: Boolean): Boolean {
        SearchHistoryDatabase.saveSearchKeyword(key)
        return true
    }

}
