/*
 * Binds company interaction news into three row layouts registered in init: a top news row, a
 * regular news row with an image, and a spacing row. convert switches on the holder's view type,
 * casts the item to the matching view-object class and fills its texts. The two news rows attach
 * click listeners built from this adapter and the item. The listener passed to the constructor is
 * kept as a public property.
 */
package com.calnovan.park.xinzhou.ui

import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.data.local.CompanySpace
import com.calnovan.park.xinzhou.helper.ImageLoadHelper
import com.calnovan.park.xinzhou.interaction.CompanyInteractionNewsItemVO as CompanyInteractionNewsItem
import com.calnovan.park.xinzhou.interaction.CompanyInteractionNewsTopItemVO as CompanyInteractionNewsTopItem

class InterActionNewsAdapter(newslist: List<MultiItemEntity>, val listener: RouteCallback2)
    : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(newslist) {


    companion object {



    }

    init {
        // 1: top news, 2: news, 7: spacing
        addItemType(1, R.layout.main_fragment_interation_news_item_top_layout)
        addItemType(2, R.layout.main_fragment_interation_news_item_layout)
        addItemType(7, R.layout.main_recycle_item_continer_space)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (helper.itemViewType) {
            1 -> {
                val listItem = item as CompanyInteractionNewsTopItem
                // The read count is shown in the praise count view. Both counts are turned into
                // strings so that setText receives text and not a string resource id.
                helper.setText(R.id.tvNewTitle, listItem.title)
                        .setText(R.id.tvTime, listItem.time)
                        .setText(R.id.tvNewsPraiseCount, listItem.readNumber.toString())
                        .setText(R.id.tvNewsCommentCount, listItem.commentNumber.toString())
                helper.getView<ConstraintLayout>(R.id.clNewsItem).setOnClickListener(InterActionNewsClickListener(this, item))
            }
            2 -> {

                val listItem = item as CompanyInteractionNewsItem
                // The image view id comes from the R class in the com.calnovan.hio package. The
                // comment count gets a 评论 suffix, so 3 is shown as 3评论.
                ImageLoadHelper.loadImageSimple(mContext, helper.getView<View>(com.calnovan.hio.R.id.imageView) as? ImageView, listItem.imageUrl, R.drawable.ic_home_announcement_bg)
                helper.setText(R.id.tvNewTitle, listItem.title)
                        .setText(R.id.tvTime, listItem.time)
                        .setText(R.id.tvNewsCommentCount, "${listItem.commentNumber}评论")
                // Regular news rows use ShoppingItemClickListener rather than the listener used
                // for the top row.
                helper.getView<ConstraintLayout>(R.id.clNewsItem).setOnClickListener(ShoppingItemClickListener(this, item))
            }

            // Spacing rows get no data bound.
            7 -> {
                val listItem = item is CompanySpace
            }

        }
    }
}
