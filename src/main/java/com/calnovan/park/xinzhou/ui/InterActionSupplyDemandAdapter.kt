/*
 * Binds each supply/demand item into a row. The row shows the item's title and description, a
 * supply or demand badge chosen from the item's type, and a logo loaded with a dp_2 dimension
 * value. It also gets a click listener built from this adapter and the item. listener can be read
 * from outside but is assigned only inside this class.
 */
package com.calnovan.park.xinzhou.ui

import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.helper.ImageLoadHelper
import com.calnovan.park.xinzhou.interaction.SupplyDemandItem

class InterActionSupplyDemandAdapter protected constructor() :BaseQuickAdapter<SupplyDemandItem,BaseViewHolder>(0) {
    companion object {
    }

    /**
     * 全局回调接口
     */
    var listener: RouteCallback2? = null
        private set

    override fun convert(helper: BaseViewHolder, item: SupplyDemandItem) {
        helper.setText(R.id.mFindEnterpriseTitle, item.title)
                .setText(R.id.mFindEnterpriseIndustryName, item.description)
        // Type 0 selects the supply badge and type 1 the demand badge; any other value sets no
        // background.
        when (item.type) {
            0 -> {
                helper.getView<TextView>(R.id.mSupplyDemandType).setBackgroundResource(R.drawable.ic_main_interaction_company_supply)
            }

            1 -> {
                helper.getView<TextView>(R.id.mSupplyDemandType).setBackgroundResource(R.drawable.ic_main_interaction_company_demand)
            }
        }
        // getDimension returns pixels for the current screen density, so the loader receives a
        // pixel float and not a dp count.
        ImageLoadHelper.loadImage(mContext,
                helper.getView<View>(R.id.mFindEnterpriseLogo) as? ImageView,
                item.imageUrl,
                R.drawable.ic_main_interaction_company_supplydemand,
                mContext.resources.getDimension(R.dimen.dp_2))
        helper.getView<ConstraintLayout>(R.id.mFindEnterpriseItem).setOnClickListener(SupplyDemandClickListener(this,item))
    }
}
