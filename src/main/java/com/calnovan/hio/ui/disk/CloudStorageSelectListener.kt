/*
 * Handles a tap on a storage entry in CloudTurnStorageActivity by opening
 * CloudTurnFileListActivity and then finishing the picker. Entries whose type is null or anything
 * other than 0 pass 1, together with the entry's tendId and uid. Entries of type 0 pass 0 and omit
 * those two values.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.disk.CloudStorage

class CloudStorageSelectListener internal constructor(private val activity: CloudTurnStorageActivity) : CloudStorageAdapter.OnItemClickListener {

    override fun onItemClick(cloudStorage: CloudStorage) {
        // Example: type 2 or a null type takes this branch; only a type of exactly 0 reaches the
        // else.
        if (cloudStorage.type == null || cloudStorage.type != 0) {
            activity.startActivity(CloudTurnFileListActivity.createIntent(
                activity,
                activity.fileId,
                cloudStorage.tendName,
                1,
                activity.filePath,
                cloudStorage.tendId ?: " ",
                cloudStorage.uid ?: " ",
                activity.fileName,
                activity.sourceTendId
            ))
            // Finishing after startActivity removes the picker from the back stack.
            activity.finish()
        } else {
            activity.startActivity(CloudTurnFileListActivity.createIntent(
                activity,
                activity.fileId,
                cloudStorage.tendName,
                0,
                activity.filePath,
                fileName = activity.fileName,
                sourceTendId = activity.sourceTendId
            ))
            activity.finish()
        }
    }
}
