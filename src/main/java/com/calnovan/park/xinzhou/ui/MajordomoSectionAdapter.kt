/*
 * Draws the left-hand category column of the butler screen and highlights the row whose position
 * equals selectedPosition. It starts at 0, so the first row is highlighted until
 * setSelectedPosition is called.
 */
package com.calnovan.park.xinzhou.ui

import android.support.v4.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.data.local.MajordomoSectionData

/**
 * 描述:管家服务适配器
 */
class MajordomoSectionAdapter(dataList: MutableList<MajordomoSectionData>) :
    BaseQuickAdapter<MajordomoSectionData, BaseViewHolder>(R.layout.main_recycle_item_left_section, dataList) {

    // 选中的位置
    private var selectedPosition: Int = 0

    override fun convert(helper: BaseViewHolder, item: MajordomoSectionData) {
        // 显示section
        helper.setText(R.id.tvLeftSection, item.name)

        // Each bind sets both states in full because rows are reused. The selected row gets a
        // white background, a visible viewBg and the highlight text color; others get the
        // color_f5f7fa background, a hidden viewBg and color_2d2d2d text.
        if (helper.adapterPosition == selectedPosition) {
            helper.setBackgroundColor(
                R.id.llLeftItemContainer,
                ContextCompat.getColor(mContext, R.color.color_white)
            )
                .setVisible(R.id.viewBg, true)
                .setTextColor(
                    R.id.tvLeftSection,
                    ContextCompat.getColor(mContext, R.color.color_main_majordomo_left_text)
                )
        } else {
            helper.setBackgroundColor(
                R.id.llLeftItemContainer,
                ContextCompat.getColor(mContext, R.color.color_f5f7fa)
            )
                .setVisible(R.id.viewBg, false)
                .setTextColor(
                    R.id.tvLeftSection,
                    ContextCompat.getColor(mContext, R.color.color_2d2d2d)
                )
        }
    }

    /**
     * Refreshes every row rather than only the old and new ones; for example, moving from 0 to 3
     * rebinds all rows, so row 0 loses and row 3 gains the highlight. The position is not
     * range-checked, and a value no row has leaves nothing highlighted.
     */
    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
        notifyDataSetChanged()
    }
}
