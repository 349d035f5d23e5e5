/*
 * Opens the contact search screen from the cooperation company contacts activity, passing its
 * idType, chooseType, maxNumber and the cooperation's tendId.
 */
package com.calnovan.hio.ui.contacts

import android.view.View
import com.calnovan.hio.common.utils.SafeClickListener
import com.calnovan.hio.ui.search.SearchContactActivity

class CooperationSearchClickListener(private val activity: CooperationCompanyContactsActivity) : SafeClickListener() {
    override fun onSafeClick(v: View) {
        // tendId becomes null when the activity has no cooperation set.
        activity.startActivity(SearchContactActivity.createIntent(
                activity,
                6,
                activity.idType,
                activity.chooseType,
                activity.maxNumber,
                activity.cooperation?.tendId))
    }
}
