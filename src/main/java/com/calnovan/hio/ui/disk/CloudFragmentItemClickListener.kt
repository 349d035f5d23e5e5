/*
 * Routes taps on items in the cloud file fragment. Folder items add a path segment to the hosting
 * activity. Files with a previewable extension open the file viewer, and all other files open a
 * detail screen. Both screens get the disk type read from the fragment, and any item that is not a
 * CloudContent is ignored.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.disk.CloudContent
import com.calnovan.hio.common.utils.FileUtils

class CloudFragmentItemClickListener internal constructor(private val fragment: CloudNewFileFragment2) : ItemSelectCallback {
    override fun <T> onItemSelected(t: T) {
        when(t) {
            is CloudContent -> {
                // fileType 0 and 3 both take the folder branch. The segment is added only when sid
                // and fileName are non-null and the host activity is a CloudItemClickActivity;
                // otherwise the tap does nothing.
                if (t.fileType == 0 || t.fileType == 3) { // 当前的 item 是文件夹
                    if(t.sid != null && t.fileName != null) {
                        if(fragment.activity is CloudItemClickActivity) {
                            (fragment.activity as CloudItemClickActivity).appendPath(t.sid!!,t.fileName!!)
                        }
                    }
                } else { // 当前的文件不是文件夹的情况下
                    val fileExtendName = t.fileExtendName
                    // The extension is placed in a string template, so a null extension is checked
                    // as the text "null".
                    val previewable = FileUtils.FileIconUtils.isPreviewable("${fileExtendName}")
                    if (previewable) {
                        fragment.startActivity(
                            fragment.context?.let {
                                CloudFileViewActivity.newIntent(
                                    it,
                                    t.sid.orEmpty(),
                                    CloudNewFileFragment2.getDiskType(fragment),
                                    t.fileFullName,
                                    t.fileSize,
                                    extendName = fileExtendName)
                            }
                        )
                    } else {
                        // A null full name or sid reaches the detail screen as an empty string
                        // instead of null.
                        fragment.startActivity(
                            FileDetailActivity.createIntent(
                                fragment.context,
                                t.fileFullName ?: "",
                                t.fileSize,
                                t.createPersonName,
                                t.sid.orEmpty(),
                                CloudNewFileFragment2.getDiskType(fragment))
                        )
                    }
                }
            }
        }
    }
}
