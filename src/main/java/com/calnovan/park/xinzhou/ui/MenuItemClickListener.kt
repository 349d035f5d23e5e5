/*
 * Adapter item-click handler that passes the clicked position to the fragment's section selection;
 * the adapter and view arguments are ignored.
 */
package com.calnovan.park.xinzhou.ui

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MenuItemClickListener(
        private val adapterHost: MajordomoFragment
) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, BaseViewHolder>?, view: View?, position: Int) {
        MajordomoFragment.selectSection(adapterHost, position)
    }
}
