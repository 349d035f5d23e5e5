/*
 * Handles item taps in MyLoveActivity and branches on the activity's content type, 0 or 1. Type 1
 * first needs view permission. Folders open CloudActivity for type 0 and CompanyCloudsActivity for
 * type 1. Type 0 files open the viewer when previewable and a detail screen otherwise. Type 1
 * files of either kind go to CloudFileOperations.getCompanyCurrentFileIsExists with the activity's
 * presenter.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.R
import com.calnovan.hio.common.utils.FileUtils
import com.calnovan.hio.data.disk.CloudMyLoveContent

class MyLoveItemClickListener2 internal constructor(private val activity: MyLoveActivity) :
    CloudMyLoveAdapter.ItemListener {
    override fun onItemClick(item: CloudMyLoveContent) {

        // 权限
        val authorizeButtonDto = item.authorizeButtonDto
        // A missing authorizeButtonDto or view flag counts as no permission, but this blocks only
        // content type 1; type 0 items pass whatever the flag says.
        val view = authorizeButtonDto?.view ?: false
        if (!view && MyLoveActivity.getContentType2(activity) == 1) {
            MyLoveActivity.forwardUpdateType(activity, R.string.disk_file_no_right)
            return
        }

        // 当前item 是文件夹
        val fileType = item.fileType
        // A null fileType counts as a file, not a folder.
        if (fileType != null && fileType == 0) {
            // A content type other than 0 or 1 does nothing, for folders and files alike.
            when (MyLoveActivity.getContentType2(activity)) {
                0 -> {
                    activity.startActivity(
                        CloudActivity.createIntent(activity, item.sid, item.fileName, 1)
                    )
                }
                1 -> {
                    activity.startActivity(
                        CompanyCloudsActivity.createFileIntent(activity, item.sid, item.fileName, 1)
                    )
                }
            }
        } else {
            // 当前的item是 文件
            val fileExtendName = item.fileExtendName
            // A null extension is checked as the text "null" because it is placed in a string
            // template.
            val previewable = FileUtils.FileIconUtils.isPreviewable("${fileExtendName}")
            if (previewable) { // 可预览的文件
                when (MyLoveActivity.getContentType2(activity)) {
                    0 -> {
                        // Type 0 always passes disk type 0 to the viewer, and also to the detail
                        // screen below.
                        activity.startActivity(
                            CloudFileViewActivity.newIntent(
                                activity,
                                item.sid.orEmpty(),
                                0,
                                item.fileFullName,
                                item.fileSize,
                                extendName = fileExtendName
                            )
                        )
                    }
                    1 -> {
                        // With a null sid nothing happens. Previewable and non-previewable company
                        // files make this same call, so for type 1 the extension makes no
                        // difference here.
                        item.sid?.let {
                            CloudFileOperations.getCompanyCurrentFileIsExists(
                                activity.presenter,
                                it,
                                item, 6
                            )
                        }
                    }
                }
            } else {
                // 不可预览的文件
                when (MyLoveActivity.getContentType2(activity)) {
                    0 -> {
                        activity.startActivity(
                            FileDetailActivity.createIntent(
                                activity,
                                item.fileFullName ?: "",
                                item.fileSize,
                                item.createPersonName,
                                item.sid.orEmpty(),
                                0
                            )
                        )
                    }
                    1 -> {
                        item.sid?.let {
                            CloudFileOperations.getCompanyCurrentFileIsExists(
                                activity.presenter,
                                it,
                                item, 6
                            )
                        }
                    }
                }
            }
        }
    }
}
