package com.calnovan.park.xinzhou.ui

import android.view.View
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnovan.park.xinzhou.data.local.CompanyLatestActivityList

/**
 * The entity must be a CompanyLatestActivityList, or the cast in onClick throws
 * ClassCastException.
 */
class CompanyActivityMoreListener(private val adapter: MainFragmentAdapter, private val
entity: MultiItemEntity) :
        View.OnClickListener {
    override fun onClick(view: View?) {
        // The value 4 is passed through unchanged as the listener's item type for the "more"
        // link.
        adapter.listener.onItemClick(4, (entity as CompanyLatestActivityList).moreUrl)
    }

}
