/*
 * Confirmation handler in MyLoveActivity that removes one favourite. A null content or sid sends
 * nothing, and content types other than 0 and 1 do nothing.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.disk.CloudMyLoveContent
import com.calnovan.hio.widget.dialog.DialogCloudCancelFragment

/**
 * Type 0 cancels the favourite directly; type 1 first checks existence, with code 5.
 */
class MyLoveCancelListener(private val activity: MyLoveActivity, val content: CloudMyLoveContent?) : DialogCloudCancelFragment.OnEnSureClickListener {
    override fun click() {
        // The content type is read at click time, not when the listener is built.
        when (activity.getContentType()) {
            0 -> {
                val id = content?.sid
                if (id != null) {
                    activity.getPresenter().cancelFavorite(id)
                }
            }
            1 -> {
                activity.getPresenter().getCompanyCurrentFileIsExists(content?.sid
                        ?: return, content, 5)

            }
        }

    }
}
