/*
 * Handles a permission result: if granted, the activity sends the file message to its forwardCid;
 * otherwise it shows the share-download string through updateDownloadPercent.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.R
import io.reactivex.functions.Consumer

class CloudFileViewPermissionListener<T>(private val activity: CloudFileViewActivity): Consumer<Boolean> {

  override fun accept(granted: Boolean) {
    if (granted) {
      activity.sendFileMessage(activity.forwardCid)
    } else {
      activity.updateDownloadPercent(R.string.contacts_share_down_file)
    }
  }
}
