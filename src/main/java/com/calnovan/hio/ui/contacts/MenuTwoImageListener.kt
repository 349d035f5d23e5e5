/*
 * Opens contact search from the outside-contacts screen with the fixed value 3 plus the activity's
 * id type, choose type, max number and company tendId.
 */
package com.calnovan.hio.ui.contacts

import android.view.View

import com.calnovan.hio.common.utils.SafeClickListener
import com.calnovan.hio.ui.search.SearchContactActivity

class MenuTwoImageListener(private val activity: OutSideContactsActivity) : SafeClickListener() {
    override fun onSafeClick(v: View) {
        activity.startActivity(SearchContactActivity.createIntent(
                activity, 3, activity.idType, activity.chooseType,
                activity.maxNumber, activity.contactsCompany.tendId))
    }
}
