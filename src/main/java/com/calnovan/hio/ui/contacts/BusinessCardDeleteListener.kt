/*
 * Handles a click by showing a single-select confirmation dialog, with a title and content taken
 * from string resources. Confirming is handled by a BusinessCardConfirmListener built from this
 * listener, which exposes the owning activity.
 */
package com.calnovan.hio.ui.contacts

import android.view.View
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.SafeClickListener
import com.calnovan.hio.widget.dialog.DialogSingleSelectFragment

class BusinessCardDeleteListener(val activity: BusinessCardMoreInfoActivity) : SafeClickListener() {
    override fun onSafeClick(v: View) {
        // The dialog is shown on the activity's fragment manager with an empty tag.
        DialogSingleSelectFragment.createInstance().setTitle(activity.resources.getString(R.string.contacts_business_delete_friend_tips))
                .setContent(activity.resources.getString(R.string.contacts_confirm))
                .setOnConfirmItemClickListener(BusinessCardConfirmListener(this))
                .show(activity.supportFragmentManager, "")
    }
}
