/*
 * Confirm handler for the delete dialog. When the entry and its sid are both non-null, it asks the
 * presenter whether the file exists, passing 2; otherwise it does nothing.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.disk.RootPageList
import com.calnovan.hio.widget.dialog.DialogCloudCancelFragment

class CompanyCloudDeleteListener(private val activity: CompanyCloudsActivity, private val list: RootPageList?) : DialogCloudCancelFragment.OnEnSureClickListener {

    override fun click() {
        list?.sid?.let {
            activity.presenter.getCurrentFileIsExists(it, list, 2)
        }
    }

}
