/*
 * Opens the cloud chosen as a storage target, passing code 100. Type 0 opens CloudActivity, and
 * other types open CompanyCloudsActivity with the item's tendId.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.disk.CloudStorage

class CloudStorageSelectListener2(val activity: CloudAuDioTurnStorageActivity) : CloudStorageAdapter.OnItemClickListener {
    override fun onItemClick(item: CloudStorage) {
        when (item.type) {
            0 -> activity.startActivity(CloudActivity.start(activity, 100))
            else -> activity.startActivity(CompanyCloudsActivity.createIntent(activity, 100, item.tendId))
        }
        // Runs after either branch, so the picker always closes once a target is opened.
        activity.finish()
    }
}
