/*
 * Opens the title "more" dialog for the cloud activity's disk type, with 0 as the second argument.
 * Its listener is a DiskTitleMoreListener2 built over this click listener, and the dialog is shown
 * with the tag "title_more".
 */
package com.calnovan.hio.ui.disk

import android.view.View
import com.calnovan.hio.widget.dialog.DialogDiskTitleMoreFragment

internal class TitleMoreClickListener(val activity: CloudActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        DialogDiskTitleMoreFragment.createInstance(
            CloudActivity.getDiskType(activity),
            0
        ).apply {
            setOnDiskTitleMoreDialogListenser(DiskTitleMoreListener2(this@TitleMoreClickListener))
            show(this@TitleMoreClickListener.activity.supportFragmentManager, "title_more")
        }
    }
}
