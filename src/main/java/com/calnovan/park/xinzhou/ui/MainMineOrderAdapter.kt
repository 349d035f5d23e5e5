/*
 * Binds order rows on the mine screen: a title, an unread badge, a remote image, and a click
 * listener built from this adapter and the row's item. listener is a mutable property set from
 * outside; convert itself never reads it.
 */
package com.calnovan.park.xinzhou.ui

import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.data.local.MainMineMyOrderItem
import com.calnovan.park.xinzhou.helper.ImageLoadHelper

/**
 * 描述:我的订单
 */
class MainMineOrderAdapter protected constructor() :
    BaseQuickAdapter<MainMineMyOrderItem, BaseViewHolder>(0) {


    /**
     * Set by the adapter's owner; the row clicks go to it.
     */
    var listener: RouteCallback2? = null

    override fun convert(helper: BaseViewHolder, item: MainMineMyOrderItem) {

        //设置title
        helper.setText(R.id.mMineItemText,item.title)
        //设置角标未读数目
        if (item.unreadCount < 1){
            // Counts below 1 hide the badge and any other count shows the number; for example, 0
            // hides it and 5 shows "5". Both branches set visibility because rows are reused.
            helper.getView<TextView>(R.id.mMineItemCountText).visibility = View.GONE
        }else{
            helper.getView<TextView>(R.id.mMineItemCountText).visibility = View.VISIBLE
            helper.getView<TextView>(R.id.mMineItemCountText).text = item.unreadCount.toString()
        }

        //设置item点击事件
        helper.getView<ConstraintLayout>(R.id.mMineItemLayout).setOnClickListener(MainMineOrderItemClickListener(adapter = this, item = item))

        // as? yields null when the view is not an ImageView, and the URL and ic_mine_default are
        // handed to ImageLoadHelper together.
        val imageView = helper.getView<View?>(R.id.mMineItemImage)
        ImageLoadHelper.loadImageSimple(mContext, imageView as? ImageView, item.imageUrl, R.drawable.ic_mine_default)



    }

}
