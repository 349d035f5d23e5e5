/*
 * Operations the search presenter offers its SearchContactView: loading, saving and clearing
 * keyword history per type, running a search, and checking search users.
 */
package com.calnovan.hio.ui.search

import com.calnovan.hio.data.entity.SearchUser
import com.calnovan.park.base.ui.Presenter

interface SearchContract : Presenter<SearchContactView> {
    fun loadHistory(type: Int)
    fun search(mKeyWord: String, source: Int, page: Int, searchType: Int, sceneInfos: String?, loginType: String?, forceLogin: Boolean)
    fun checkSearchUsers(keyword: String?, checked: Boolean, org: Int, type: Int, expire: Int, list: List<SearchUser>)
    fun clearHistory(type: Int)
    fun saveHistory(mKeyWork: String, type: Int)
}
