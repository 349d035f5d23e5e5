/*
 * Decides where a tapped storage entry leads, depending on whether the activity carries a source
 * file id. With a source file, it opens CloudNewFileActivity to pick a target and finishes this
 * screen. The target is personal for type 0, and company with the entry's tendId otherwise.
 * Without a source file, it browses: type 0 opens CloudActivity, and other types store the entry's
 * tendId in AccountHelper and open CompanyCloudsActivity.
 */
package com.calnovan.hio.ui.disk

import android.text.TextUtils
import com.calnovan.hio.R
import com.calnovan.hio.data.disk.CloudStorage
import com.calnovan.park.base.utils.AccountHelper

class CloudStorageItemListener(private val activity: CloudPersonNewActivity) : CloudStorageAdapter.OnItemClickListener {

    override fun onItemClick(item: CloudStorage) {
        when (item.type) {
            0 -> {
                if (!TextUtils.isEmpty(activity.forwardGetSourceFileId())) {
                    // The forward type, source disk type and source tend id from the activity
                    // travel with the source file id to the target picker.
                    activity.startActivity(CloudNewFileActivity.createIntent(activity, activity.forwardGetSourceFileId().orEmpty(),
                            activity.getString(R.string.disk_mine_file_name), 0, actionType = activity.forwardGetForwardType(),
                            sourceDiskType = activity.forwardGetSourceDiskType(), sourceTendId = activity.forwardGetSourceTendId()))
                    activity.finish()
                } else {
                    activity.startActivity(CloudActivity.createIntent(activity, 2))
                }
            }
            else -> {
                if (!TextUtils.isEmpty(activity.forwardGetSourceFileId())) {
                    // The stored tend id is cleared before a company target is picked, whereas the
                    // browse branch below sets it.
                    AccountHelper.setTendId("")
                    activity.startActivity(CloudNewFileActivity.createIntent(activity, activity.forwardGetSourceFileId().orEmpty(),
                            item.tendName, 1, item.tendId, activity.forwardGetForwardType(),
                            activity.forwardGetSourceDiskType(), activity.forwardGetSourceTendId()))
                    activity.finish()
                } else {
                    AccountHelper.setTendId(item.tendId.orEmpty())
                    activity.startActivity(CompanyCloudsActivity.createIntent(activity, 2, item.tendId))
                }
            }
        }
    }

}
