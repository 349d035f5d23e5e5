package com.calnovan.park.xinzhou.download

import com.calnovan.park.xinzhou.download.contract.ContractsCategoryContentVO as CategoryContentItem

class DownloadDrawerItemListener internal constructor(internal val activity: DownloadMainActivity) : DownloadDrawerAdapter.OnCategoryClickListener {

    override fun onCategoryClick(item: CategoryContentItem) {
        // Only level-0 entries change the selection. Clicks on other levels are ignored.
        if (item.level == 0) {
            activity.updateCategorySelection(item)
        }
    }
}
