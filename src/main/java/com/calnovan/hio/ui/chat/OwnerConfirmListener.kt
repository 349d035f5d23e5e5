/*
 * When the owner transfer dialog is confirmed, it shows the loading state and asks the presenter
 * to transfer group ownership, passing the group id and name.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.widget.dialog.OnConfirmListener

class OwnerConfirmListener(private val activity: GroupMemberActivity,
                           private val groupId: String,
                           private val name: String) : OnConfirmListener {

    /**
     * Both values were fixed at construction, so the dialog always acts on the member it was built
     * for.
     */
    override fun onEnsure() {
        activity.showLoading()
        activity.mPresenter.transferOwner(groupId, name)
    }
}
