/*
 * RecyclerView adapter for an industry list that binds only type 2 rows. Each of these rows shows
 * a title and a logo whose color and image depend on state, where 4 means enabled and any other
 * value disabled. Type 1 rows inflate the shared category title layout but receive no data. A
 * click on a row's container goes to a CompanyIndustryItemClickListener built with this adapter
 * and the item, which can use the public IndustryListener.
 */
package com.calnovan.park.xinzhou.ui

import android.support.v4.content.ContextCompat
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.interaction.IndustryItem

class InterActionActivityCompanyIndustryAdapter protected constructor() : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {

    var listener: IndustryListener? = null

    init {
        addItemType(1, R.layout.main_interaction_category_title_item)
        addItemType(2, R.layout.main_interaction_industry_item)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (helper.itemViewType) {
            2 -> {
                // Items that report type 2 must be IndustryItem, or the cast throws.
                val industryItem = item as IndustryItem
                val mCategory = helper.getView<LinearLayout>(R.id.mContent)
                val mTitle = helper.getView<TextView>(R.id.mTitle)
                mTitle.text = industryItem.title
                val imageView = helper.getView<ImageView>(R.id.mLogog)
                imageView.setImageResource(getLogoRes(industryItem.state))
                mTitle.setTextColor(getTextColor(industryItem.state))
                // The listener is replaced on every bind so that a recycled row reports its
                // current item.
                mCategory.setOnClickListener(CompanyIndustryItemClickListener(this, item))
            }
            // Title rows keep whatever the inflated layout contains, because nothing is set here.
            1 -> {
            }
        }
    }

    private fun getTextColor(type: Int): Int {
        return if (type == 4) {
            ContextCompat.getColor(mContext, R.color.color_4285f4)
        } else ContextCompat.getColor(mContext, R.color.color_191919)
    }

    private fun getLogoRes(type: Int): Int {
        return if (type == 4) {
            R.drawable.bg_interaction_industry_able_dialog
        } else R.drawable.bg_interaction_industry_disable_dialog
    }

    interface IndustryListener {
        fun onIndustryClick(item: IndustryItem)
    }
}
