/*
 * Handles the delete confirmation by asking CloudActivity's presenter to delete the favourite for
 * the captured content's sid.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.disk.CloudContent
import com.calnovan.hio.widget.dialog.DialogCloudCancelFragment

class CloudDeleteListener(private val cloudActivity: CloudActivity, private val content: CloudContent?) : DialogCloudCancelFragment.OnEnSureClickListener {
    override fun click() {
        // A null content or a null sid ends click without a presenter call.
        if (content != null) {
            cloudActivity.getPresenter().deleteFavorite(content?.sid ?: return)
        }
    }
}
