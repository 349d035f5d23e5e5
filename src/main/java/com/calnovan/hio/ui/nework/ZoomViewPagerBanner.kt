/*
 * LinearLayout that inflates a paging banner with a row of indicator bars. setData loads the
 * adapter, rebuilds one 28 by 2 dp bar per item and restores the remembered page.
 * highlightIndicator marks the bar of a given page; page changes and item clicks go through helper
 * objects handed this banner.
 */
package com.calnovan.hio.ui.nework

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.DisplayUtils
import com.calnovan.hio.data.nework.RevisedWorkListNewsVO
import kotlinx.android.synthetic.main.nework_viewpager_banner.view.*

class ZoomViewPagerBanner(context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet) {
    // Page restored by setData only when it lies in 0 until the new size, e.g. 2 with three items
    // but not with two.
    internal var selectedIndex = 0
    // Assigned in initViews during init, before any public method can run.
    private lateinit var adapter: NewsBannerAdapter
    internal var listener: OnItemClickListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.nework_viewpager_banner, this)
        initViews()
    }

    private fun initViews() {
        zoomRecyclerView.setPageTransformer(false, ZoomPageTransformer())
        zoomRecyclerView.offscreenPageLimit = 3
        adapter = NewsBannerAdapter(BannerItemClickForwarder(this))
        zoomRecyclerView.adapter = adapter
        zoomRecyclerView.addOnPageChangeListener(BannerPageChangeListener(this))
    }

    // Gives the bar at selection the selected drawable and all others the normal one; an
    // out-of-range selection leaves every bar normal.
    internal fun highlightIndicator(selection: Int) {
        val childCount = llIndicator.childCount
        (0 until childCount).forEach { index ->
            val child = llIndicator.getChildAt(index)
            child.setBackgroundResource(
                if (index == selection) {
                    R.drawable.ic_shape_view_selected
                } else {
                    R.drawable.ic_shape_view_normal
                })
        }
    }

    fun setData(data: List<RevisedWorkListNewsVO>) {
        adapter.setItems(data)
        // Clearing first keeps repeated calls from stacking bars left over from earlier data.
        llIndicator.removeAllViews()
        data.forEachIndexed { _, _ ->
            val view = View(context)
            view.layoutParams = LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 28f), DisplayUtils.dpToPx(context, 2f))
            view.setPadding(DisplayUtils.dpToPx(context, 4f), 0, DisplayUtils.dpToPx(context, 4f), 0)
            llIndicator.addView(view)
        }
        val size = data.size
        if (selectedIndex in 0 until size) {
            zoomRecyclerView.setCurrentItem(selectedIndex, false)
            highlightIndicator(selectedIndex)
        }
    }

    fun setZoomViewPagerBannerItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    interface OnItemClickListener {
        fun onItemClickListener(position: Int)
    }
}
