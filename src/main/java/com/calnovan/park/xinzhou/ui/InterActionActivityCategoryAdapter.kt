/*
 * RecyclerView adapter for a grouped category list, where type 1 rows show a group title and type
 * 2 rows show a category chip. A chip's text color and background depend on the item's state: 4
 * gives the highlighted style and any other value the disabled style. Each chip gets a
 * CategoryItemClickListener that holds this adapter and the item, so it can reach the optional
 * listener through getListener.
 */
package com.calnovan.park.xinzhou.ui

import android.support.v4.content.ContextCompat
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.interaction.CategoryContentItem
import com.calnovan.park.xinzhou.interaction.CategoryTitleItem

/**
 * Starts with a null data list, so items must be supplied later through the base adapter.
 */
class InterActionActivityCategoryAdapter protected constructor() : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {

    internal var listener: CategoryListener? = null

    init {
        addItemType(1, R.layout.main_interaction_category_title_item)
        addItemType(2, R.layout.main_interaction_category_content_item)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (helper.itemViewType) {
            1 -> {
                // Items that report type 1 must be CategoryTitleItem, or the cast throws
                // ClassCastException.
                val industryItem = item as CategoryTitleItem
                helper.setText(R.id.mCategoryTitle, industryItem.categoryName)
            }
            2 -> {
                val categoryItem = item as CategoryContentItem
                val mCategory = helper.getView<TextView>(R.id.tvDialogTitleContent)
                mCategory.text = categoryItem.content
                mCategory.setTextColor(getTitleColor(categoryItem.state))
                mCategory.setBackgroundResource(getTitleBackground(categoryItem.state))
                // A new listener is set on every bind, because a recycled view would otherwise
                // keep the listener for its previous item.
                mCategory.setOnClickListener(CategoryItemClickListener(this, item))
            }
        }
    }

    /**
     * For example, state 4 gives the normal rectangle background, while states 1 or 0 both give
     * the disabled one.
     */
    private fun getTitleBackground(type: Int): Int {
        return if (type == 4) {
            R.drawable.shape_rectangle_text_bg
        } else R.drawable.shape_rectangle_disable_text_bg
    }

    private fun getTitleColor(type: Int): Int {
        return if (type == 4) {
            ContextCompat.getColor(mContext, R.color.color_4285f4)
        } else ContextCompat.getColor(mContext, R.color.color_191919)
    }

    fun getListener(): CategoryListener? {
        return listener
    }

    interface CategoryListener {
        fun onCategoryClick(item: CategoryContentItem)
    }
}
