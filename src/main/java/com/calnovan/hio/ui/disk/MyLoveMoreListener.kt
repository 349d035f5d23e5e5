/*
 * Handles the "more" dialog for one MyLoveActivity favourite. Attention goes straight to
 * activity.forwardAttention. Rename and copy split on the activity's content type: type 0 acts at
 * once on the sid, while type 1 first calls getCompanyCurrentFileIsExists with the content and a
 * code, 3 for rename carrying the new name and 8 for copy. A null sid stops type 0 rename and both
 * type 1 paths without a request.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.R
import com.calnovan.hio.data.disk.CloudMyLoveContent
import com.calnovan.hio.widget.dialog.DialogCloudMoreFragment
import com.calnovan.hio.widget.dialog.DialogCloudNewFileFragment

class MyLoveMoreListener(val activity: MyLoveActivity, val content: CloudMyLoveContent?, val type: Int?) : DialogCloudMoreFragment.OnAttentionDialogListenser {
    override fun addAttention() {
        activity.forwardAttention(content)
    }

    override fun addRename() {

        // Rename requires a non-null content with a non-null fileFullName; otherwise !! throws
        // before any dialog appears. type falls back to 1.
        val dialog = DialogCloudNewFileFragment.createInstance(content?.fileFullName!!, activity.getString(R.string.disk_company_disk_rename), type ?: 1)
        dialog.setOnDiskNewFileDialogListenser(object : DialogCloudNewFileFragment.OnDiskNewFileDialogListenser {
            override fun addNewFileComplete(strFileName: String) {
                if (strFileName.length > 0) {
                    // The content type is read when the name is confirmed, not when the dialog
                    // opened.
                    when (activity.getContentType()) {
                        0 -> {
                            activity.getPresenter().renameFileName(strFileName, content?.sid
                                    ?: return)
                            // Only the direct rename shows loading here; the type 1 path leaves
                            // that to whatever follows the existence check.
                            activity.showLoading()
                        }
                        1 -> {
                            activity.getPresenter().getCompanyCurrentFileIsExists(content?.sid
                                    ?: return, content, 3, strFileName)

                        }
                    }


                } else {
                    // An empty name only shows a toast and sends no request.
                    activity.showToast(activity.getString(R.string.disk_input_file_name))
                }
            }
        })
        dialog.show(activity.supportFragmentManager, "rename")
    }

    override fun copy() {
        when (activity.getContentType()) {
            0 -> {
                // Matches CloudMoreListener's copy, with codes 1001 and 10002; a null sid becomes
                // an empty string.
                activity.startActivity(CloudPersonNewActivity.createIntent(activity, content?.sid ?: "", 1001, 10002))
            }
            1 -> {
                activity.getPresenter().getCompanyCurrentFileIsExists(content?.sid
                        ?: return, content, 8)

            }
        }

    }

}
