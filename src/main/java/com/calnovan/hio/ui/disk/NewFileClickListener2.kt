/*
 * Opens the new-file name dialog on click and hands the entered name to NewFileDialogListener2.
 */
package com.calnovan.hio.ui.disk

import android.view.View
import com.calnovan.hio.R
import com.calnovan.hio.widget.dialog.DialogCloudNewFileFragment

class NewFileClickListener2(val activity: CloudNewFileActivity):View.OnClickListener {
    override fun onClick(v: View?) {
        val title = activity.getString(R.string.disk_new_file)
        val titleTime = activity.getString(R.string.disk_new_file)
        // The same disk_new_file string is used as both the first argument and the title, with 5
        // as the third dialog argument.
        DialogCloudNewFileFragment.createInstance(title,titleTime,5).apply {
            setOnDiskNewFileDialogListenser(NewFileDialogListener2(this@NewFileClickListener2))
            show(this@NewFileClickListener2.activity.supportFragmentManager, "newfile")
        }
    }
}
