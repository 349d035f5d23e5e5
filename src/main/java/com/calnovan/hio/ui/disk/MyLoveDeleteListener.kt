/*
 * Delete-confirmation handler in MyLoveActivity. Type 0 cancels the favourite by sid, and type 1
 * first runs the company existence check tagged 2.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.disk.CloudMyLoveContent
import com.calnovan.hio.widget.dialog.DialogCloudCancelFragment

class MyLoveDeleteListener(private val activity: MyLoveActivity, val content: CloudMyLoveContent?) : DialogCloudCancelFragment.OnEnSureClickListener {
    override fun click() {
        when (activity.getContentType()) {
            0 -> {
                // A null sid sends nothing, and content types other than 0 and 1 are ignored.
                content?.sid?.also {
                    activity.getPresenter().cancelFavorite(it)
                }
            }
            1 -> {
                activity.getPresenter().getCompanyCurrentFileIsExists(content?.sid
                        ?: return, content, 2)

            }
        }

    }
}
