/*
 * Binds a mixed list of company rows and supply/demand rows into view holders, choosing the branch
 * from each holder's view type. Each branch casts the item to its model class, makes its container
 * visible, fills texts and a logo through ImageLoadHelper, and attaches a click listener built
 * from this adapter and the item. The adapter is constructed with no data. listener is a nullable
 * public property that is assigned from outside. View types other than 5 and 6 get nothing bound.
 */
package com.calnovan.park.xinzhou.ui

import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.helper.ImageLoadHelper
import com.calnovan.park.xinzhou.interaction.CompanyListItem
import com.calnovan.park.xinzhou.interaction.SupplyDemandItem

class InterActionCompanyAdapter protected constructor() : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {
    companion object {

    }

    /**
     * 全局回调接口
     */
    var listener: RouteCallback2? = null

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (helper.itemViewType) {
            // company list item
            5 -> {
                // Type 5 is a company row; the cast below throws ClassCastException if an item
                // with this view type is not a CompanyListItem.
                helper.getView<ConstraintLayout>(R.id.mFindEnterpriseItem).apply {
                    this.visibility = View.VISIBLE
                }
                val companyItem = item as CompanyListItem
                val title = companyItem.industryName

                helper.getView<TextView>(R.id.mFindEnterpriseIndustryName).apply {
                    // The industry label is hidden when the name is null or empty, so an empty
                    // string gives GONE and no blank label is left in the row.
                    if (title != null && !title.isEmpty()) {
                        visibility = View.VISIBLE
                    } else {
                        visibility = View.GONE
                    }
                }
                helper.setText(R.id.mFindEnterpriseTitle, companyItem.enterpriseName)
                helper.setText(R.id.mFindEnterpriseIndustryName, companyItem.industryName)
                // The as? cast hands null to the loader instead of throwing when the logo view is
                // not an ImageView.
                ImageLoadHelper.loadCircleImage(mContext,
                        helper.getView<View>(R.id.mFindEnterpriseLogo) as? ImageView,
                        companyItem.imageUrl,
                        R.drawable.ic_main_interaction_find_enterpriselogo)
                helper.getView<ConstraintLayout>(R.id.mFindEnterpriseItem).setOnClickListener(InterActionCompanyClickListener(this,item))

            }

            // supply / demand item
            6 -> {
                // Type 6 reuses the company title and industry-name text ids for the supply/demand
                // title and description.
                helper.getView<ConstraintLayout>(R.id.mFindSupplyDemandItem).apply {
                    this.visibility = View.VISIBLE
                }
                val demandItem = item as SupplyDemandItem
                helper.setText(R.id.mFindEnterpriseTitle, demandItem.title)
                        .setText(R.id.mFindEnterpriseIndustryName, demandItem.description)
                // Type 0 gets the supply background and type 1 the demand background; any other
                // value leaves the view's existing background untouched.
                when (demandItem.type) {
                    0 -> {
                        helper.getView<TextView>(R.id.mSupplyDemandType).setBackgroundResource(R.drawable.ic_main_interaction_company_supply)
                    }

                    1 -> {
                        helper.getView<TextView>(R.id.mSupplyDemandType).setBackgroundResource(R.drawable.ic_main_interaction_company_demand)
                    }
                }
                ImageLoadHelper.loadImageSimple(mContext,
                        helper.getView<View>(R.id.mFindEnterpriseLogo) as? ImageView,
                        demandItem.imageUrl,
                        R.drawable.ic_main_interaction_company_supplydemand)
                helper.getView<ConstraintLayout>(R.id.mFindSupplyDemandItem).setOnClickListener(InterActionCompanyCopyClickListener(this,item))
            }
        }
    }
}
