/*
 * Fills the quick-service grid nested in the home list. Each row shows a service's name and a
 * circular icon, and taps go to MainServiceClickListener with this adapter and the item. When
 * attached to a GridLayoutManager, the adapter swaps in SingleSpanSizeLookup.
 */
package com.calnovan.park.xinzhou.ui

import android.support.annotation.LayoutRes
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.guotai.oem.aobeipark.R
import com.calnovan.park.xinzhou.data.local.MainHomeServiceList
import com.calnovan.park.xinzhou.helper.ImageLoadHelper

/**
 * 描述:快捷服务1
 */
class MainQuickServiceAdapter(
    @LayoutRes layoutResId: Int,
    datas: List<MainHomeServiceList>,
    val listener: com.calnovan.park.xinzhou.ui.OnItemClickListener //点击事件
) : BaseQuickAdapter<MainHomeServiceList, BaseViewHolder>(layoutResId, datas) {

    /**
     * Runs when the adapter is set on a RecyclerView, so the layout manager must already be in
     * place; MainFragmentAdapter sets its four-column grid first. Other managers are left
     * unchanged.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val manager = recyclerView.layoutManager
        if (manager is GridLayoutManager) {
            manager.spanSizeLookup = SingleSpanSizeLookup() // 跨度占用策略
        }
    }

    override fun convert(helper: BaseViewHolder, item: MainHomeServiceList) {
        // 设置名字
        helper.setText(R.id.tvMajorName, item.name)
        // 加载图标
        val imageView = helper.getView<View?>(R.id.imageIcon)
        ImageLoadHelper.loadCircleImage(mContext, imageView as? ImageView, item.imageUrl, com.calnovan.park.xinzhou.R.drawable.ic_service_icon_default)
        // The whole row view takes the click, not only the icon.
        helper.itemView.setOnClickListener(MainServiceClickListener(this, item))
    }
}
