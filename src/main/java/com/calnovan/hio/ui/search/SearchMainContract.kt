/*
 * Presenter contract for the main search screen: loading, saving and clearing history, plus typed
 * keyword search.
 */
package com.calnovan.hio.ui.search

import com.calnovan.park.base.ui.Presenter

interface SearchMainContract : Presenter<SearchView2> {
    fun loadSearchHistory(type: Int)
    fun clearHistory2()
    fun search(type: String, mKeyWork: String)
    fun saveSearchHistory2(mKeyWork: String, type: Int)
}
