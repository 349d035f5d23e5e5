/*
 * Sends start type 3 and the park-news entity's moreUrl to the adapter listener; an entity of any
 * other type makes the cast throw.
 */
package com.calnovan.park.xinzhou.ui

import android.view.View
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnovan.park.xinzhou.data.local.CompanyParkNewsList

/**
 * 更多点击
 */
internal class ParkNewsClickListener(
        private val adapter: MainFragmentAdapter,
        private val entity: MultiItemEntity) : View.OnClickListener {

    override fun onClick(v: View) {
        adapter.listener.onItemClick(3, (entity as CompanyParkNewsList).moreUrl)
    }
}
