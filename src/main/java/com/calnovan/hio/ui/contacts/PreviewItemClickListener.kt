/*
 * Tapping a selected user on the preview screen opens a confirm dialog. Its confirm button goes to
 * RemoveUserConfirmListener with the tapped user, which removes that user through the activity's
 * presenter.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.R
import com.calnovan.hio.data.org.SelectedUserData
import com.calnovan.hio.widget.dialog.DialogSingleSelectFragment

class PreviewItemClickListener(
        val activity: OrgStructureSelectPreviewActivity
        ) : SelectedUserAdapter.OnItemClickListener {
    override fun onItemClick(selectedUserResult: SelectedUserData) {
        val confirmDialog = DialogSingleSelectFragment.createInstance()
        confirmDialog.setTitle(activity.resources.getString(R.string.contacts_remove_current_select_person))
                .setContent(activity.resources.getString(R.string.contacts_delete))
                .setOnConfirmItemClickListener(RemoveUserConfirmListener(this, selectedUserResult))
                .show(activity.supportFragmentManager, "")
    }
}
