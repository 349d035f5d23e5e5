package com.calnovan.park.xinzhou.download

import android.view.View

/**
 * The clear button of the history asks before every mission of the contract is deleted.
 */
internal class ClearClickListener(private val activity: DownloadHistoryActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.showClearAllConfirm()
    }
}
