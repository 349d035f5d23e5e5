/*
 * Handles the file action button by loading child contracts through the activity's presenter.
 */
package com.calnovan.park.xinzhou.download

import android.view.View

/**
 * @title 文件操作按钮。
 */
internal class DownloadFileActionClickListener(
        private val activity: DownloadFileDetailActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Clicks are ignored until the activity has a contracts detail.
        if (null != activity.contractsDetail) {
            activity.presenter.loadChildContracts(activity.childContractsId)
        }
    }
}
