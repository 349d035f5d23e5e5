/*
 * Shows the search results list when the keyword it was built with is empty and hides it
 * otherwise.
 */
package com.calnovan.park.xinzhou.ui

import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import com.calnovan.park.xinzhou.R
import io.reactivex.functions.Consumer

internal class RecyclerVisibilityCallback(activityCaller: SearchTextWatcher, private val keyword: String) : Consumer<String> {
    private val activity: SearchActivity = activityCaller.activity

    /**
     * The emitted string is ignored, and only the keyword fixed at construction decides the
     * visibility.
     */
    override fun accept(s: String) {
        val recyclerView = activity.findViewById<RecyclerView>(R.id.recyclerView)
        if (TextUtils.isEmpty(keyword)) {
            recyclerView.visibility = View.VISIBLE
        } else {
            recyclerView.visibility = View.GONE
        }
    }
}
