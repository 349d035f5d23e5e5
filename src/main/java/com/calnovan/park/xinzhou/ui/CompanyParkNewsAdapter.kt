/*
 * Binds park news rows: title, time, comment count with the suffix "评论", a thumbnail and a click
 * handler for the item. The listener given to the constructor is kept on the adapter, which is
 * passed to CompanyParkNewsClickListener.
 */
package com.calnovan.park.xinzhou.ui

import android.support.annotation.LayoutRes
import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.data.local.CompanyParkNewsData
import com.calnovan.park.xinzhou.helper.ImageLoadHelper

class CompanyParkNewsAdapter(@LayoutRes layoutResId: Int, dataList: List<CompanyParkNewsData>, val listener: com.calnovan.park.xinzhou.ui.OnItemClickListener) : BaseQuickAdapter<CompanyParkNewsData, BaseViewHolder>(layoutResId, dataList) {

    override fun convert(helper: BaseViewHolder, item: CompanyParkNewsData) {
        helper.setText(R.id.tvNewTitle, item.title)
                .setText(R.id.tvTime, item.time)
                .setText(R.id.tvNewsCommentCount, item.commentNumber.toString() + "评论")
        val imageView = helper.getView<View>(com.calnovan.hio.R.id.imageView)
        // The cast uses as?, so if the view is not an ImageView, loadImageSimple receives null
        // instead of failing here.
        ImageLoadHelper.loadImageSimple(mContext, imageView as? ImageView, item.imageUrl, R.drawable.ic_home_announcement_bg)
        // A new listener is attached per bind, so each click carries the item currently shown in
        // this row.
        helper.getView<ConstraintLayout>(R.id.clNewsItem).setOnClickListener(CompanyParkNewsClickListener(this, item))
    }

}
