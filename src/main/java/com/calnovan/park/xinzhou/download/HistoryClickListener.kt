/*
 * Opens the /download/history route through ARouter, passing the activity's contractsId under the
 * DOWNLOAD_CONTRACTS_PARAMS_ID key.
 */
package com.calnovan.park.xinzhou.download

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

internal class HistoryClickListener(private val activity: DownloadMainActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        ARouter.getInstance().build("/download/history")
                .withString("DOWNLOAD_CONTRACTS_PARAMS_ID", activity.contractsId)
                .navigation(activity)
    }
}
