/*
 * Opens contact search from the friends screen with the activity's idType, chooseType and
 * maxNumber.
 */
package com.calnovan.hio.ui.contacts

import android.view.View
import com.calnovan.hio.common.utils.SafeClickListener
import com.calnovan.hio.ui.search.SearchContactActivity

class MyFriendsSearchClickListener(private val activity: MyFriendsActivity) : SafeClickListener() {
    override fun onSafeClick(v: View) {
        // Unlike CooperationSearchClickListener, no tendId is passed here.
        activity.startActivity(SearchContactActivity.createIntent(activity, 1, activity.idType, activity.chooseType, activity.maxNumber))
    }
}
