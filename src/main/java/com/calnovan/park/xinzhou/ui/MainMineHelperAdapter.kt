/*
 * Renders the help section of the mine screen, where only item type 3 has a layout. Each such
 * entry that is a MainMineMyOrderItem shows its title and image. Row taps go to
 * MainMineHelperItemClickListener along with this adapter.
 */
package com.calnovan.park.xinzhou.ui

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.data.local.MainMineMyOrderItem
import com.calnovan.park.xinzhou.helper.ImageLoadHelper

/**
 * 描述:我的帮助
 */
class MainMineHelperAdapter(
    lists: List<MultiItemEntity>,
    val listener: RouteCallback2
) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(lists) {

    init {

        addItemType(3,R.layout.widget_item_arrow)
    }

    /**
     * Entries of type 3 that are not MainMineMyOrderItem are left unbound.
     */
    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {

            when(helper.itemViewType){
                3 -> {
                    item.let{
                        if (it is MainMineMyOrderItem){
                            helper.setText(R.id.item_arrow_text,it.title)
                            helper.getView<RelativeLayout>(R.id.mMineItemContent).setOnClickListener(MainMineHelperItemClickListener(this,item))
                            val imageView = helper.getView<View?>(R.id.item_arrow_image)
                            // as? yields null when the view is not an ImageView; ic_mine_default
                            // is passed to ImageLoadHelper alongside the URL.
                            ImageLoadHelper.loadImageSimple(mContext, imageView as? ImageView, it.imageUrl, R.drawable.ic_mine_default)
                        }
                    }
                }
            }

    }

}
