/*
 * Opens a search result picked in SearchActivity. Only CloudSearchListData items are handled, and
 * the activity's type chooses the branch; other type values do nothing. Files whose extension
 * counts as previewable open in CloudFileViewActivity and all others in FileDetailActivity. Type 1
 * also passes the activity's tendId and the item's isPreview flag as isDown, and it skips fileType
 * 3 as well as folders.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.common.utils.FileUtils
import com.calnovan.hio.data.disk.CloudSearchListData

/**
 * 处理在 [SearchActivity] 中点击结果的操作。
 */
class SearchResultClickHandler internal constructor(private val activity: SearchActivity) : ItemSelectCallback {

    override fun <T> onItemSelected(item: T) {
        if (item is CloudSearchListData) {
            when (activity.type) {
                0 -> {
                    val data = item
                    // folders are not opened
                    if (data.fileType != 0) {
                        // toString() turns a null extension into the text "null", and that text is
                        // what gets checked for previewability.
                        if (!FileUtils.FileIconUtils.isPreviewable(data.fileExtendName.toString())) {
                            // A missing full name or sid becomes an empty string, and the trailing
                            // 0 passes this search type to the detail screen.
                            activity.startActivity(FileDetailActivity.createIntent(activity,
                                    data.fileFullName ?: "",
                                    data.fileSize,
                                    data.createPersonName,
                                    data.sid ?: "",
                                    0))
                        } else {
                            activity.startActivity(CloudFileViewActivity.newIntent(activity, data.sid ?: "",
                                    0,
                                    data.fileFullName,
                                    data.fileSize,
                                    extendName = data.fileExtendName))
                        }
                    }
                }
                1 -> {
                    val data = item
                    // folders and type 3 are not opened
                    if (data.fileType != 0 && data.fileType != 3) {
                        if (!FileUtils.FileIconUtils.isPreviewable(data.fileExtendName.toString())) {
                            // Here a missing name falls back to "css" and a missing sid to a
                            // single space, not to the empty strings used for type 0.
                            activity.startActivity(FileDetailActivity.createIntent(activity,
                                    data.fileFullName ?: "css",
                                    data.fileSize,
                                    data.createPersonName,
                                    data.sid ?: " ",
                                    1,
                                    tendId = activity.tendId,
                                    isDown = data.isPreview))
                        } else {
                            // The preview screen gets the same tendId and isDown values as the
                            // detail branch above.
                            activity.startActivity(CloudFileViewActivity.newIntent(activity, data.sid ?: " ",
                                    1,
                                    data.fileFullName,
                                    data.fileSize,
                                    tendId = activity.tendId,
                                    extendName = data.fileExtendName,
                                    isDown = data.isPreview))
                        }
                    }
                }
            }
        }
    }
}
