/*
 * Click handler for the outside-contacts screen. Through SafeClickListener's onSafeClick, it opens
 * OrgStructureSelectPreviewActivity with that screen's idType, chooseType and selectCode.
 */
package com.calnovan.hio.ui.contacts

import android.view.View
import com.calnovan.hio.common.utils.SafeClickListener

class SelectedNumbersClickListener(
        private val activity: OutSideContactsActivity
        ) : SafeClickListener() {
    override fun onSafeClick(v: View) {
        activity.startActivity(OrgStructureSelectPreviewActivity.createIntent(activity, activity.idType, activity.chooseType, activity.selectCode))
    }
}
