/*
 * PagerAdapter for a rotating news banner. setItems replaces the backing list and notifies the
 * pager. The pager then calls instantiateItem for each page, which inflates a view, loads its
 * image and title, and sends clicks to the constructor's listener. Each page is a plain View that
 * serves as its own key, so isViewFromObject and destroyItem work directly on it. getItemPosition
 * always returns POSITION_NONE, so every notifyDataSetChanged rebuilds all pages.
 */
package com.calnovan.hio.ui.nework

import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.AvatarLoader
import com.calnovan.hio.data.nework.RevisedWorkListNewsVO

/**
 * 自定义轮播滚动适配器
 */

class NewsBannerAdapter(val listener: ZoomViewPagerBanner.OnItemClickListener) : PagerAdapter() {
    //自定义适配器

    private val items: MutableList<RevisedWorkListNewsVO> = mutableListOf()

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflateView = View.inflate(container.context, R.layout.nework_recycler_image_news_item_child, null)
        inflateView.setOnClickListener(BannerImageClickListener(this, position))

        // position must lie in 0 until items.size, which getCount reports to the pager.
        val item = items[position]
        val imageView = inflateView.findViewById<ImageView>(R.id.image_view_banner)
        AvatarLoader.load(imageView.context, imageView, item.imageUrl, R.drawable.ic_new_work_banner_bg_default, R.drawable.ic_new_work_banner_bg_default)
        inflateView.findViewById<TextView>(R.id.text_view_banner_title).text = item.title
        inflateView.setOnClickListener(BannerTextClickListener(this, position))
        container.addView(inflateView)
        return inflateView
    }

    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    override fun getCount(): Int {
        return items.size
    }


    override fun isViewFromObject(view: View, o: Any): Boolean {
        // This identity check works because instantiateItem returns the inflated view itself as
        // the key.
        return view == o
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)

    }


    fun setItems(list: List<RevisedWorkListNewsVO>) {
        // Clearing before adding makes setItems a full replacement, and an empty list leaves zero
        // pages.
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }
}
