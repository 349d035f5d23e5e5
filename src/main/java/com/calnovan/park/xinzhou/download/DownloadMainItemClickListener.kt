/*
 * Opens the detail screen for a tapped contract by routing to the detail path with its id under
 * the DOWNLOAD_CONTRACTS_PARAMS_ID key.
 */
package com.calnovan.park.xinzhou.download

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.calnovan.park.xinzhou.download.contract.DownloadContractVO as ContractsVO

internal class DownloadMainItemClickListener(private val activity: DownloadMainActivity) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The adapter position indexes the activity's contract list directly, and a null entry
        // there throws on the non-null assertion below.
        val item = activity.contractsList[position]
        val contract = item as ContractsVO?
        val key = "/download/detail"
        val postcard = ARouter.getInstance().build(key)
        postcard.withString("DOWNLOAD_CONTRACTS_PARAMS_ID", contract!!.id)
        postcard.navigation()
    }
}
