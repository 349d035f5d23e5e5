/*
 * Handles the choices in the disk title's more menu on behalf of the activity held by the given
 * TitleMoreClickListener. Most choices simply start another screen. Creating a folder opens a name
 * dialog and sends a non-empty name to the presenter's createDirectory, together with the
 * activity's current id. Uploading opens the system picker for any openable file type.
 */
package com.calnovan.hio.ui.disk

import android.content.Intent
import com.calnovan.hio.R
import com.calnovan.hio.widget.dialog.DialogCloudNewFileFragment
import com.calnovan.hio.widget.dialog.DialogDiskTitleMoreFragment

internal class DiskTitleMoreListener2(private val parent: TitleMoreClickListener) : DialogDiskTitleMoreFragment.OnDiskTitleMoreDialogListenser {

    override fun addMyLove() {
        parent.activity.startActivity(MyLoveActivity.createIntent(parent.activity, 0))
    }

    override fun addDowned() {
        parent.activity.startActivity(DownloadActivity.createIntent(parent.activity))
    }

    override fun addNewFile() {
        val fileName = parent.activity.getString(R.string.disk_company_disk_create_file)
        val input = parent.activity.getString(R.string.disk_company_disk_create_file)
        // The title and the input both use the same create-file string resource.
        val dialog = DialogCloudNewFileFragment.createInstance(fileName, input, 5)
        dialog.setOnDiskNewFileDialogListenser(object : DialogCloudNewFileFragment.OnDiskNewFileDialogListenser {
            override fun addNewFileComplete(strFileName: String) {
                if (strFileName.isNotEmpty()) {
                    parent.activity.getPresenter().createDirectory(strFileName, parent.activity.getCurrentId())
                } else {
                    CloudActivity.showMessage(parent.activity, parent.activity.getString(R.string.disk_input_file_name))
                }
            }
        })
        dialog.show(parent.activity.supportFragmentManager, "newfile");
    }

    override fun addUpFileToServer() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "*/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        // The picker starts only if some app resolves the intent; otherwise the tap does nothing.
        if (parent.activity.packageManager.resolveActivity(intent, 0) != null) {
            // The picked file comes back to this activity's result handling under request code 0.
            parent.activity.startActivityForResult(intent, 0)
        }
    }

    override fun addUped() {
        parent.activity.startActivity(UploadListActivity.newIntent(parent.activity))
    }

}
