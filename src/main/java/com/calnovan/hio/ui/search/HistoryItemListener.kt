/*
 * Handles search-history actions for the activity: clearing history for its current search type,
 * or putting a chosen keyword into the search field.
 */
package com.calnovan.hio.ui.search

import com.calnovan.hio.R
import android.widget.EditText

class HistoryItemListener(private val activity: SearchContactActivity) : SearchHistoryAdapter.HistoryActionListener {
    override fun onClearClicked() {
        activity.presenter.clearHistory(activity.searchType)
    }

    override fun onHistoryClicked(keyWork: String) {
        activity.findViewById<EditText>(R.id.searchEditText).setText(keyWork)
        // Places the cursor after the inserted keyword.
        activity.findViewById<EditText>(R.id.searchEditText).setSelection(keyWork.length)
    }

}
