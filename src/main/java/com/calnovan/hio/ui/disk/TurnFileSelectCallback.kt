/*
 * Selection callback for CloudTurnFileSaveFragment. A picked CloudContent of fileType 0 or 3 that
 * has both sid and fileName calls enterFolder on the hosting CloudTurnFileListActivity with the
 * fragment's hasMore.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.disk.CloudContent

class TurnFileSelectCallback(val holder: CloudTurnFileSaveFragment) : ItemSelectCallback {
    override fun <T> onItemSelected(item: T) {
        when (item) {
            is CloudContent -> {
                // Other file types, items that are not CloudContent, and hosts that are not
                // CloudTurnFileListActivity are ignored.
                when (item.fileType) {
                    0, 3 -> {
                        // A missing sid or fileName returns without entering anything.
                        val id = item.sid ?: return
                        val title = item.fileName ?: return
                        if (holder.activity is CloudTurnFileListActivity) {
                            (holder.activity as CloudTurnFileListActivity).enterFolder(id, title, holder.hasMore)
                        }
                    }
                }
            }
        }
    }
}
