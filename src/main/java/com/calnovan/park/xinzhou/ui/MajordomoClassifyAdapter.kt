/*
 * Binds the expanded butler-service list. Header rows show a section title, and content rows show
 * the wrapped item's name and image. Taps on the icon are registered as child clicks, so they
 * reach the item-child listener the owner sets on this adapter.
 */
package com.calnovan.park.xinzhou.ui

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.guotai.oem.aobeipark.R
import com.calnovan.park.xinzhou.data.local.MajordomoSection
import com.calnovan.park.xinzhou.helper.ImageLoadHelper

/**
 * 描述:管家服务数据列表(展开)
 */
class MajordomoClassifyAdapter protected constructor() :
    BaseSectionQuickAdapter<MajordomoSection, BaseViewHolder>(0, 0, null) {

    /**
     * item.t is the wrapped content entry; header entries go to convertHead instead.
     */
    override fun convert(helper: BaseViewHolder, item: MajordomoSection) {

        helper.let {
            it.setText(R.id.tvMajorName, item.t.name)
                .addOnClickListener(R.id.imageIcon)

            val imageView = helper.getView<View?>(R.id.imageIcon)
            // as? yields null when the view is not an ImageView; the icon URL comes from the
            // wrapped entry.
            ImageLoadHelper.loadImageSimple(mContext, imageView as? ImageView, item.t.imageUrl, com.calnovan.park.xinzhou.R.drawable.ic_service_icon_default)
        }
    }

    /**
     * Header rows carry only text, set from item.header.
     */
    override fun convertHead(helper: BaseViewHolder, item: MajordomoSection) {
        helper.setText(com.calnovan.park.xinzhou.R.id.tvClassifyTitle, item.header)
    }
}
