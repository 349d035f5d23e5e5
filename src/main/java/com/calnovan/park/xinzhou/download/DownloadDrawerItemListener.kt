package com.calnovan.park.xinzhou.download

import com.calnovan.park.xinzhou.download.contract.ContractsCategoryContentVO as CategoryContentItem

class DownloadDrawerItemListener internal constructor(internal val activity: DownloadMainActivity) : DownloadDrawerAdapter.OnCategoryClickListener {

    override fun onCategoryClick(item: CategoryContentItem) {
        // Only unchecked entries change the selection. Clicks on the checked one are ignored.
        if (item.state == 0) {
            activity.updateCategorySelection(item)
        }
    }
}
