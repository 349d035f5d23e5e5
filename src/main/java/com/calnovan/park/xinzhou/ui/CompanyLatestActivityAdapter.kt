/*
 * Binds activity cards. Each row shows or hides a special tag according to activityState, loads a
 * background image with a fallback drawable and a dp_2 dimension, and sets the title. A click
 * listener gets both the adapter and the item, so it can reach the listener passed to the
 * constructor.
 */
package com.calnovan.park.xinzhou.ui

import android.support.annotation.LayoutRes
import android.support.constraint.ConstraintLayout
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.data.local.CompanyLatestActivityData
import com.calnovan.park.xinzhou.helper.ImageLoadHelper

class CompanyLatestActivityAdapter(@LayoutRes layoutResId: Int, dataList: List<CompanyLatestActivityData>, val listener: com.calnovan.park.xinzhou.ui.OnItemClickListener) : BaseQuickAdapter<CompanyLatestActivityData, BaseViewHolder>(layoutResId, dataList) {

    override fun convert(helper: BaseViewHolder, item: CompanyLatestActivityData) {
        val tvSpecialTag = helper.getView<TextView>(R.id.tvSpecialTag)
        // Only state "0" hides the tag; any other value, including null, shows it, because
        // TextUtils.equals(null, "0") is false.
        if (TextUtils.equals(item.activityState, "0")) {
            tvSpecialTag.visibility = View.GONE
        } else {
            tvSpecialTag.visibility = View.VISIBLE
        }

        val imageBg = helper.getView<ImageView>(R.id.imageBg)
        ImageLoadHelper.loadImage(mContext, imageBg, item.imageUrl, R.drawable.ic_home_announcement_bg, mContext.resources.getDimension(R.dimen.dp_2))

        // A null title is written as an empty string.
        helper.setText(com.calnovan.park.base.R.id.tvTitle, item.title ?: "")

        // A new listener is attached on every bind, so a click on a recycled row refers to the
        // item bound last.
        helper.getView<ConstraintLayout>(R.id.clContainer).setOnClickListener(LatestActivityClickListener(this, item))
    }
}
