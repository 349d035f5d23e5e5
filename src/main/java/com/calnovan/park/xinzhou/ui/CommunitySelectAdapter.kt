/*
 * Binds each CommunityInfo to a row of the caller-supplied layout by writing its name into
 * tvCommunityName; the activity wires clicks through setOnItemClickListener.
 */
package com.calnovan.park.xinzhou.ui

import android.support.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.guotai.oem.aobeipark.R
import com.calnovan.park.base.model.CommunityInfo

class CommunitySelectAdapter(@LayoutRes layoutResId: Int, dataList: MutableList<CommunityInfo>) : BaseQuickAdapter<CommunityInfo, BaseViewHolder>(layoutResId, dataList) {
    override fun convert(helper: BaseViewHolder, item: CommunityInfo) {
        helper.setText(R.id.tvCommunityName, item.name)
    }
}
