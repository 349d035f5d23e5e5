/*
 * Opens the title "more" dialog for CompanyCloudsActivity, passing its fileId (empty when null),
 * mode 1, and its loading and selection flags. The dialog's choices go to DiskTitleMoreListener.
 */
package com.calnovan.hio.ui.disk

import android.view.View

import com.calnovan.hio.widget.dialog.DialogDiskTitleMoreFragment

internal class CompanyCloudsTitleClickListener(val activity: CompanyCloudsActivity) : View.OnClickListener {
    override fun onClick(v: View) {

        val dialog = DialogDiskTitleMoreFragment.createInstance(activity.fileId.orEmpty(), 1, activity.isLoading, activity.isSelectMode)
        dialog.setOnDiskTitleMoreDialogListenser(DiskTitleMoreListener(this))
        dialog.show(activity.supportFragmentManager, "title_more")
    }
}
