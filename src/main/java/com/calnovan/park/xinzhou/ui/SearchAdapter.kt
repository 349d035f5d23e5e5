/*
 * Binds each string to a row that has a text, a delete icon and a clickable container. Every click
 * is handled by a listener object that gets this adapter, and through it the
 * OnHistoryClickListener passed in. The delete listener also gets the view holder.
 */
package com.calnovan.park.xinzhou.ui

import android.support.annotation.LayoutRes
import android.support.constraint.ConstraintLayout
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnovan.park.xinzhou.R

class SearchAdapter(@LayoutRes layoutResId: Int,
                    private val dataList: List<String>,
                    val listener: OnHistoryClickListener
) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, dataList) {

    /**
     * New click listeners are made on every bind, so a recycled row always refers to the item it
     * now shows.
     */
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tvHistoryValue, item)
        helper.getView<ImageView>(R.id.imageDelete).setOnClickListener(SearchItemClickListener(this, item, helper))
        helper.getView<ConstraintLayout>(R.id.clContainer).setOnClickListener(SearchTagClickListener(this, item))
    }

    /**
     * Callbacks for tapping an entry and for deleting one, with the delete callback also given its
     * position.
     */
    interface OnHistoryClickListener {

        fun onItemClick(content: String)

        fun onItemDelete(name: String, position: Int)

    }

}
