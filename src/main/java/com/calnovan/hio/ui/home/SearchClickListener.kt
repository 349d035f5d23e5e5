/*
 * Opens the search screen, building the intent from the clicked view's context rather than from
 * the fragment's activity.
 */
package com.calnovan.hio.ui.home

import android.view.View
import com.calnovan.hio.ui.search.SearchMainActivity

internal class SearchClickListener(private val fragment: ConversationFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        val context = v.context
        fragment.startActivity(SearchMainActivity.createIntent(context))
    }
}
