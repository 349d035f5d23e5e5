/*
 * Confirm handler that removes one SelectedUserData through the preview activity's presenter,
 * passing the activity's idType and chooseType. It reaches the activity through the
 * PreviewItemClickListener held as presenter.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.org.SelectedUserData
import com.calnovan.hio.widget.dialog.DialogSingleSelectFragment

class RemoveUserConfirmListener(
        private val presenter: PreviewItemClickListener,
        private val data: SelectedUserData
        ) : DialogSingleSelectFragment.OnConfirmItemClickListener {
    override fun onConfirmClick() {
        presenter.activity.getPresenterOf().removeSelectedUser(presenter.activity.idType, presenter.activity.chooseType, data)
    }
}
