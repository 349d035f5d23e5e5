/*
 * Click listener bound to one category row that hands the row's entity to the adapter's listener,
 * if one is set.
 */
package com.calnovan.park.xinzhou.ui

import android.view.View
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnovan.park.xinzhou.interaction.CategoryContentItem

internal class CategoryItemClickListener(private val adapter: InterActionActivityCategoryAdapter,
                                         private val entity: MultiItemEntity) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The entity must be a CategoryContentItem, since the cast happens only at click time.
        adapter.listener?.onCategoryClick(entity as CategoryContentItem)
    }
}
