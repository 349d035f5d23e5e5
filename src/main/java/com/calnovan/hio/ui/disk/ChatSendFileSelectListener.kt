/*
 * Handles a tap on a cloud storage entry in the chat file picker. Every tap opens
 * CloudItemClickActivity with request code 1001, so the result returns to the same activity. Type
 * 0 opens mode 0 with the tend id already stored in AccountHelper. Any other type opens mode 1 for
 * that item.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.disk.CloudStorage
import com.calnovan.park.base.utils.AccountHelper

class ChatSendFileSelectListener(val activity: CloudChatSendFileActivity) :
    CloudStorageAdapter.OnItemClickListener {
    override fun onItemClick(item: CloudStorage) {
        when (item.type) {
            0 -> activity.startActivityForResult(
                CloudItemClickActivity.createIntent(
                    activity,
                    0,
                    AccountHelper.getTendId()
                ), 1001
            )
            else -> {
                // The item's tend id is stored before launch, and a null id is stored as an empty
                // string. The intent itself still gets the raw, possibly null, item.tendId.
                AccountHelper.setTendId(item.tendId ?: "")
                activity.startActivityForResult(
                    CloudItemClickActivity.createIntent(
                        activity,
                        1,
                        item.tendId
                    ), 1001
                )
            }

        }
    }
}
