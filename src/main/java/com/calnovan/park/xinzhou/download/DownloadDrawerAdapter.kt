/*
 * Binds the download drawer's two-level category list. Header rows show a category name, and
 * content rows show a filter value styled by its state that forwards taps to a
 * DrawerItemClickListener. The OnCategoryClickListener given at construction is exposed through
 * getListener, and the adapter passes itself to each DrawerItemClickListener.
 */
package com.calnovan.park.xinzhou.download

import com.calnovan.park.xinzhou.R
import android.support.v4.content.ContextCompat
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnovan.park.xinzhou.download.contract.ContractsCategoryContentVO as CategoryContentItem
import com.calnovan.park.xinzhou.download.contract.ContractsCategoryTitleVO as CategoryHeader

/**
 * 抽屉 RecyclerView 适配器。
 */
class DownloadDrawerAdapter(private val dataList: List<MultiItemEntity>,
                            private val listener: OnCategoryClickListener) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(dataList) {

    /**
     * Each item's itemType must be CATEGORY_TITLE or CATEGORY_CONTENT so the base adapter can pick
     * one of these two layouts.
     */
    init {
        addItemType(DownloadDrawerAdapter.CATEGORY_TITLE, R.layout.download_recycler_item_category_title)
        addItemType(DownloadDrawerAdapter.CATEGORY_CONTENT, R.layout.download_recycler_item_category_content)
    }

    /**
     * State 1 picks the selected filter shape, and any other value, such as 0 or 2, falls back to
     * the normal shape.
     */
    private fun filterBackground(state: Int): Int =
            if (state == 1) R.drawable.download_shape_filter_selected
            else R.drawable.download_shape_filter_normal

    /**
     * Follows the same rule as filterBackground: state 1 picks the color_4285f4 highlight, and
     * anything else picks the default text color.
     */
    private fun categoryTextColor(state: Int): Int =
            if (state == 1) ContextCompat.getColor(mContext, R.color.color_4285f4)
            else ContextCompat.getColor(mContext, R.color.download_color_191919)

    fun getListener(): OnCategoryClickListener = listener

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (helper.itemViewType) {
            CATEGORY_TITLE -> {
                // The cast relies on itemViewType matching the item's class, so a mismatched item
                // throws ClassCastException.
                item as CategoryHeader
                helper.setText(R.id.text_view_category_title, item.categoryName)
            }
            CATEGORY_CONTENT -> {
                item as CategoryContentItem
                val textView = helper.getView<TextView>(R.id.text_view_category_value)
                textView.text = item.content
                textView.setTextColor(categoryTextColor(item.state))
                textView.setBackgroundResource(filterBackground(item.state))
                // A new listener is set on every bind, so a recycled view never keeps the previous
                // item's handler.
                textView.setOnClickListener(DrawerItemClickListener(this, item))
            }
        }
    }

    companion object {
        // Item type
        const val CATEGORY_TITLE = 1
        const val CATEGORY_CONTENT = 2
    }


    /**
     * Called when a content row is tapped, with the tapped category value.
     */
    interface OnCategoryClickListener {
        fun onCategoryClick(item: CategoryContentItem)
    }
}
