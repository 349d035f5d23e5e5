/*
 * Click listener bound to one industry row that hands the row's entity to the adapter's listener,
 * if one is set.
 */
package com.calnovan.park.xinzhou.ui

import android.view.View
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnovan.park.xinzhou.interaction.IndustryItem

internal class CompanyIndustryItemClickListener(private val adapter: InterActionActivityCompanyIndustryAdapter,
                                                private val entity: MultiItemEntity) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The entity must be an IndustryItem, since the cast happens only at click time.
        adapter.listener?.onIndustryClick(entity as IndustryItem)
    }
}
