/*
 * Runs a community search when the keyboard's search action fires, sending the trimmed text of
 * editSearchCommunity, so "  park " becomes "park", to the activity's presenter. It returns true
 * to consume that action and false for any other, leaving those to default handling.
 */
package com.calnovan.park.xinzhou.ui

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.calnovan.park.xinzhou.R

internal class CommunitySearchActionListener(private val activity: CommunitySelectActivity) : TextView.OnEditorActionListener {

	override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
		return when (actionId) {
			EditorInfo.IME_ACTION_SEARCH -> {
				val keyword = activity.findViewById<EditText>(R.id.editSearchCommunity).text.toString().trim()
				CommunitySelectActivity.presenterOf(activity).search(keyword)
				true
			}
			else -> false
		}
	}

}
