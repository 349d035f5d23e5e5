/*
 * Opens SearchContactActivity with the selecting activity's idType, chooseType, maxNumber and
 * selectCode, so the search carries over the current selection settings.
 */
package com.calnovan.hio.ui.contacts

import android.view.View
import com.calnovan.hio.ui.search.SearchContactActivity

class SearchContactClickListener(
        private val activity: ContactsSelectActivity
        ) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.startActivity(SearchContactActivity.SearchContactLauncher.createIntent(
                activity, 0, activity.idType, activity.chooseType, activity.maxNumber, selectCode = activity.selectCode))
    }
}
