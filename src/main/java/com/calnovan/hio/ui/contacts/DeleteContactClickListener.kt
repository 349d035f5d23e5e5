/*
 * On click, shows a single-choice confirmation dialog for deleting an outside contact; its confirm
 * action goes to EditBusinessCardConfirmListener, which receives this listener.
 */
package com.calnovan.hio.ui.contacts

import android.view.View
import com.calnovan.hio.R
import com.calnovan.hio.widget.dialog.DialogSingleSelectFragment

class DeleteContactClickListener(val activity: EditBusinessCardOutsideContactActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Title and content come from string resources, and the dialog is shown with an empty tag.
        DialogSingleSelectFragment.createInstance()
                .setTitle(activity.resources.getString(R.string.contacts_delete_this_outside_contacts))
                .setContent(activity.resources.getString(R.string.contacts_delete))
                .setOnConfirmItemClickListener(EditBusinessCardConfirmListener(this))
                .show(activity.supportFragmentManager, "")
    }
}
