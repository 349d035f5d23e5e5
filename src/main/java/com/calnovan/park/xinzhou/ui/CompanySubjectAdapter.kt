/*
 * Binds company subject items into a RecyclerView through BaseQuickAdapter. Each row shows an
 * optional tag label and a background image, and a tap on the row container is routed towards the
 * listener passed in. When the RecyclerView uses a grid layout, attaching the adapter installs
 * SingleSpanLookup for span sizing. Other layout managers are left unchanged.
 */
package com.calnovan.park.xinzhou.ui

import android.support.annotation.LayoutRes
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.data.local.CompanySubjectData
import com.calnovan.park.xinzhou.helper.ImageLoadHelper

class CompanySubjectAdapter(@LayoutRes layout: Int, dataList: MutableList<CompanySubjectData>,
                            val listener: com.calnovan.park.xinzhou.ui.OnItemClickListener)
    : BaseQuickAdapter<CompanySubjectData, BaseViewHolder>(layout, dataList) {

    /**
     * The as? cast gives null for any non-grid layout manager, or none, so span setup is skipped
     * instead of throwing.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        (recyclerView.layoutManager as? GridLayoutManager)?.let {
            it.spanSizeLookup = SingleSpanLookup()
        }
    }

    override fun convert(helper: BaseViewHolder, item: CompanySubjectData) {
        val textSpecialTag = helper.getView<TextView>(R.id.tvSpecialTag)
        // TextUtils.isEmpty counts both null and "" as empty, so either hides the tag. A non-empty
        // tag sets VISIBLE again because recycled rows may arrive hidden.
        if (TextUtils.isEmpty(item.goodsTag)) {
            textSpecialTag.visibility = View.GONE
        } else {
            textSpecialTag.visibility = View.VISIBLE
            textSpecialTag.text = item.goodsTag
        }
        // Passes a placeholder drawable, and a dimension that getDimension has already resolved to
        // pixels, to the image helper.
        ImageLoadHelper.loadImage(mContext, helper.getView<ImageView>(R.id.imageBg), item.imageUrl,
                R.drawable.ic_home_announcement_bg, mContext.resources.getDimension(R.dimen.xy_ds_8))
        // A tap passes the subject's type and web URL to the home page listener.
        helper.getView<ConstraintLayout>(R.id.clContainer).setOnClickListener(CompanySubjectClickListener(this, item))
    }
}
