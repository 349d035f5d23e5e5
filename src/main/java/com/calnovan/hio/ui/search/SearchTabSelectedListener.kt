/*
 * Maps the selected tab to a search type, reruns the search for a non-empty keyword, and stores
 * the type for later keyword searches.
 */
package com.calnovan.hio.ui.search

import android.support.design.widget.TabLayout
import android.text.TextUtils

class SearchTabSelectedListener(private val activity: SearchMainActivity) :
    TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }


    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Handle tab select
        val searchType =
            when (tab?.position) {
                // A null tab or any position outside 0 to 6 falls back to SEARCH_ALL; position 2,
                // for example, gives SEARCH_FRIEND.
                0 -> "SEARCH_ALL"
                1 -> "SEARCH_CONTACTS"
                2 -> "SEARCH_FRIEND"
                3 -> "SEARCH_OUTER"
                4 -> "SEARCH_GROUP"
                5 -> "SEARCH_CHATHISTORY"
                6 -> "SEARCH_FILES"
                else -> "SEARCH_ALL"
            }
        // An empty keyword only records the type, with no search.
        if (!TextUtils.isEmpty(activity.keyword)) {
            activity.presenter.search(searchType, activity.keyword)
        }
        activity.searchType = searchType
    }
}
