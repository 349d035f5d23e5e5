/*
 * On click, asks the search presenter to load data, empties the in-memory history list, and then
 * redraws the list so it shows empty.
 */
package com.calnovan.park.xinzhou.ui

import android.view.View

class ClearHistoryClickListener(private val activity: SearchActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        SearchActivity.getPresenterFor(activity).loadData()
        SearchActivity.getHistory(activity).clear()
        SearchActivity.doRefreshList(activity)
    }
}
