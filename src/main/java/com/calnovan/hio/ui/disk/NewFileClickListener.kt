/*
 * Opens a new-folder naming dialog over CloudTurnFileListActivity on each click. The entered name
 * goes to NewFileDialogListener, which reaches the activity through this listener's public
 * activity field.
 */
package com.calnovan.hio.ui.disk

import android.view.View
import com.calnovan.hio.R
import com.calnovan.hio.widget.dialog.DialogCloudNewFileFragment

internal class NewFileClickListener(val activity: CloudTurnFileListActivity) : View.OnClickListener {//新建文件夹
    override fun onClick(it: View?) {//新建文件夹
        DialogCloudNewFileFragment.createInstance(activity.getString(R.string.disk_new_file), activity.getString(R.string.disk_new_file), 5).apply {
            setOnDiskNewFileDialogListenser(NewFileDialogListener(this@NewFileClickListener))
        }.show(activity.supportFragmentManager, "newfile")
    }
}
