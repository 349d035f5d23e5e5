/*
 * Handles history rows. A tap opens the interactive search page in the browser with the keyword in
 * the query string. A delete asks the presenter first, then removes the keyword from the local
 * history and refreshes the list.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.xinzhou.router.ParkRouter

class SearchItemListener(private val activity: SearchActivity) : SearchAdapter.OnHistoryClickListener {
    override fun onItemClick(keyWord: String) {
        ParkRouter.openBrowserEncoded("/app/service/service_interactive_search.html?keyword=$keyWord")
    }

    override fun onItemDelete(keyWord: String, position: Int) {
        SearchActivity.getPresenterFor(activity).searchByKey(keyWord)
        SearchActivity.getHistory(activity).remove(keyWord)
        SearchActivity.doRefreshList(activity)
    }
}
