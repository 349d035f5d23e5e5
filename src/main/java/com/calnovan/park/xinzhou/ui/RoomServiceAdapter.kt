/*
 * Binds each CompanyRoomServiceList item to a card with its image, title and description. Tapping
 * the card is handled by a RoomServiceClickListener made for that item.
 */
package com.calnovan.park.xinzhou.ui

import android.support.annotation.LayoutRes
import android.support.v7.widget.CardView
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.data.local.CompanyRoomServiceList
import com.calnovan.park.xinzhou.helper.ImageLoadHelper

/**
 * Desc: 设施服务适配器
 *
 */
class RoomServiceAdapter(@LayoutRes layoutResId: Int, dataList: List<CompanyRoomServiceList>, val listener: com.calnovan.park.xinzhou.ui.OnItemClickListener) : BaseQuickAdapter<CompanyRoomServiceList, BaseViewHolder>(layoutResId, dataList) {


    /**
     * Runs for each visible row, including recycled views, so every view is set again here.
     */
    override fun convert(helper: BaseViewHolder, item: CompanyRoomServiceList) {
        val imageView = helper.getView<ImageView>(R.id.mRoomServiceListViewIv)
        // ic_main_project_show is the placeholder for the image as it loads.
        ImageLoadHelper.loadImageSimple(this.mContext, imageView, item.imageUrl, R.drawable.ic_main_project_show)
        // A new click listener is set on each bind, so a recycled card always acts on its current
        // item.
        helper.setText(R.id.mRoomServiceListViewTitle, item.title)
                .setText(R.id.mRoomServiceListViewSubjectTitle, item.description)
                .getView<CardView>(R.id.mRoomServiceListViewContent).setOnClickListener(RoomServiceClickListener(this, item))
    }
}
