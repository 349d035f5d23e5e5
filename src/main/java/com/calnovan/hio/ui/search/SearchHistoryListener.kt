/*
 * Clearing history is delegated to the presenter; picking an entry copies it into the search box
 * and moves the cursor to the end.
 */
package com.calnovan.hio.ui.search

import android.widget.EditText
import com.calnovan.hio.R

class SearchHistoryListener(private val activity: SearchMainActivity) : SearchHistoryAdapter.HistoryActionListener {
    override fun onClearClicked() {
        activity.presenter.clearHistory2()
    }

    override fun onHistoryClicked(keyWork: String) {
        activity.findViewById<EditText>(R.id.searchEditText).setText(keyWork)
        activity.findViewById<EditText>(R.id.searchEditText).setSelection(keyWork.length)
    }

}
