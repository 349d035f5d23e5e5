/*
 * Binds the home screen's mixed list, where each entry's item type picks one of six registered
 * layouts and convert casts the entry to the matching data class. Sections that hold a nested list
 * build a fresh layout manager and child adapter on every bind. The shared listener is passed
 * down, so taps in nested rows reach the same OnItemClickListener. Most nested lists also get a
 * GravitySnapHelper that reports back to this adapter through onPageSelected. The header entry
 * drives a banner and a marquee, and it drops ads without an image URL and notices without text
 * before display.
 */
package com.calnovan.park.xinzhou.ui

import android.support.constraint.ConstraintLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.xw.banner.Banner
import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.snap.GravitySnapHelper
import com.calnovan.park.xinzhou.data.local.CompanyLatestActivityList
import com.calnovan.park.xinzhou.data.local.CompanyParkNewsList
import com.calnovan.park.xinzhou.data.local.CompanySubjectList
import com.calnovan.park.xinzhou.data.local.MainHomeAdList
import com.calnovan.park.xinzhou.data.local.MainHomeHeader
import com.calnovan.park.xinzhou.data.local.MainHomeNoticeList
import com.calnovan.park.xinzhou.data.local.MainQuickServiceData
import com.calnovan.park.xinzhou.data.local.MainRoomServiceData
import com.calnovan.park.xinzhou.widget.marqueeview.MarqueeView

import java.util.ArrayList

/**
 * listener is handed unchanged to every nested adapter built in convert.
 */
class MainFragmentAdapter(
    data: ArrayList<MultiItemEntity>,
    val listener: com.calnovan.park.xinzhou.ui.OnItemClickListener // 点击监听
) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data), GravitySnapHelper.SnapListener {

    /**
     * Types 1 and 2 share one layout, as do types 3 and 4, so convert tells them apart by view
     * type rather than by layout.
     */
    init {
        addItemType(1, R.layout.main_recycle_item_room_service)
        addItemType(0, R.layout.main_recycle_item_header_banner)
        addItemType(6, R.layout.main_recycle_item_company_subject)
        addItemType(2, R.layout.main_recycle_item_room_service)
        addItemType(3, R.layout.main_recycle_item_company_news)
        addItemType(4, R.layout.main_recycle_item_company_news)
    }

    /**
     * Dispatches on the view type. Cases 0, 1 and 6 cast unconditionally, so an entry reporting
     * one of those types must be the matching class or the cast throws. Cases 2, 3 and 4 check
     * with is and bind nothing on a mismatch.
     */
    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (helper.itemViewType) {
            1 -> {
                (item as MainQuickServiceData).let {

                    // isGone is true when quickService is null or has no entries; it hides the
                    // grid, but the grid is still configured below either way.
                    var isGone: Boolean = when (it.quickService.isNullOrEmpty()) {
                        true -> {
                            true
                        }
                        else -> {
                            false
                        }
                    }
                    helper.getView<RecyclerView>(R.id.mRoomServiceListView).let {
                        if (isGone) {
                            it.visibility = View.GONE
                        }
                        it.isFocusable = false
                        // The grid layout manager is set before the adapter, so
                        // MainQuickServiceAdapter.onAttachedToRecyclerView finds a
                        // GridLayoutManager and installs its span lookup; rows hold four columns.
                        it.layoutManager = GridLayoutManager(it.context, 4)

                        // A new snap helper is attached on every bind; it aligns to the start edge
                        // and reports to this adapter's onPageSelected.
                        GravitySnapHelper(Gravity.START, false, this@MainFragmentAdapter).attachToRecyclerView(
                            it
                        )

                        val layoutId = R.layout.main_recycle_item_right_content
                        val adapter = MainQuickServiceAdapter(layoutId, item.quickService, listener)
                        it.adapter = adapter
                    }
                }

            }
            2 -> {
                if (item is MainRoomServiceData) item.let {
                    var isGone: Boolean = when {
                        it.roomServiceList.isNullOrEmpty() -> true
                        else -> false
                    }
                    // An empty or null room list hides the list and returns without setting a
                    // layout manager or adapter.
                    if (isGone) {
                        helper.getView<RecyclerView>(R.id.mRoomServiceListView).visibility = View.GONE
                    } else {
                        helper.getView<RecyclerView>(R.id.mRoomServiceListView).let {
                            it.isFocusable = false
                            // Room services scroll horizontally in a single row.
                            it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.HORIZONTAL, false)
                            GravitySnapHelper(Gravity.START, false, this@MainFragmentAdapter).attachToRecyclerView(it)

                            val layoutId = R.layout.main_recycle_item_room_service_item
                            val adapter = RoomServiceAdapter(layoutId, item.roomServiceList.orEmpty(), listener)
                            it.adapter = adapter
                        }
                    }
                }
            }
            0 -> {
                (item as MainHomeHeader).let {
                    //banner 轮播处理
                    val banner = helper.getView<Banner>(R.id.banner)

                    // mAdList is null when adList is null, and otherwise a new list holding only
                    // ads with a non-null imageUrl; for example, three ads where one lacks a URL
                    // yield two.
                    val mAdList =
                        when {
                            it.adList != null -> {
                                val mList = ArrayList<MainHomeAdList>()
                                for (ad in it.adList) {
                                    ad.imageUrl?.let {
                                        mList.add(ad)
                                    }
                                }
                                mList
                            }
                            else -> null
                        }

                    // Both a null list and a fully filtered-out list hide the banner.
                    if (mAdList.isNullOrEmpty()) {
                        banner.visibility = View.GONE
                    } else {
                        banner.run {
                            visibility = View.VISIBLE
                            // 设置指示器样式
                            setBannerStyle(6)
                            // 图片加载框架
                            setImageLoader(GlideImageLoader())
                            // 自动轮播时间间隔
                            setDelayTime(5000)
                            // banner 滚动动画
                            setIndicatorGravity(6)
                            // 数据
                            val list = ArrayList<String>(mAdList.size)
                            // URLs are added in mAdList order, so image index i matches
                            // mAdList[i], the list handed to BannerClickListener; the !! relies on
                            // the filtering above.
                            for (ad in mAdList) {
                                list.add(ad.imageUrl!!)
                            }
                            setImages(list)
                            // 点击监听
                            setOnBannerClickListener(BannerClickListener(this@MainFragmentAdapter, mAdList))
                            // Autoplay starts only after images, loader and click listener are in
                            // place.
                            start()
                        }
                    }

                    // mNoticeList keeps only notices with non-null noticeText, in their original
                    // order, so marquee text i and mNoticeList[i] are the same notice for both
                    // listeners below.
                    var mNoticeList = ArrayList<MainHomeNoticeList>()
                    // mMarqueeView 跑马灯控件
                    val marqueeView = helper.getView<MarqueeView>(R.id.marqueeView)
                    // 公寓吓通知
                    var noticeList = it.noticeList
                    // A null or empty noticeList hides the whole marquee row.
                    if (noticeList.isNullOrEmpty()) {
                        helper.getView<RelativeLayout>(R.id.rlMarqueeView).visibility = View.GONE
                    } else {
                        helper.getView<RelativeLayout>(R.id.rlMarqueeView).visibility = View.VISIBLE
                        for (notice in noticeList) {
                            notice.noticeText?.let { mNoticeList.add(notice) }
                        }
                        marqueeView.texts = mNoticeList.map { notice ->
                            notice.noticeText!!
                        }.toList()
                        // The surrounding row and the marquee items get separate listeners; both
                        // share mNoticeList, and the row listener also gets the marquee view.
                        helper.getView<RelativeLayout>(R.id.rlMarqueeView).setOnClickListener(
                            NoticeClickListener(
                                this@MainFragmentAdapter, marqueeView, mNoticeList
                            )
                        )
                        marqueeView.setOnItemClickListener(NoticeItemClickListener(this@MainFragmentAdapter, mNoticeList))
                    }
                }
            }

            6 -> {
                (item as CompanySubjectList).let {
                    // The more-layout is hidden when the subject list is empty and shown otherwise
                    // (see setMoreLayoutVisible, where true means hide).
                    if (it.list.isNullOrEmpty()) {
                        setMoreLayoutVisible(true, helper)
                    } else {
                        setMoreLayoutVisible(false, helper)
                    }
                    helper.getView<RecyclerView>(R.id.companySubjectRecycle).let {
                        it.isFocusable = false
                        // Subjects lay out in two columns; toMutableList gives the child adapter
                        // its own copy of the list.
                        it.layoutManager = GridLayoutManager(it.context, 2)

                        GravitySnapHelper(Gravity.START, false, this@MainFragmentAdapter).attachToRecyclerView(it)

                        val adapter = CompanySubjectAdapter(
                            R.layout.main_recycle_item_company_detaiy_subject,
                            item.list.toMutableList(), listener
                        )
                        it.adapter = adapter
                    }

                    helper.setText(R.id.tvCompanySubjectTitle, item.title)

                    // tvMore clicks go to MoreSubjectClickListener, which is given this adapter
                    // and the whole section entry.
                    helper.getView<TextView>(R.id.tvMore).setOnClickListener(MoreSubjectClickListener(this, item))
                }
            }
            3 -> {
                if (item is CompanyParkNewsList) item.let {
                    if (it.list?.isEmpty() == true) {

                    } else {

                    }
                    // News rows stack vertically and get no snap helper, and the more-layout is
                    // not toggled for this type.
                    helper.getView<RecyclerView>(R.id.companyNewsRecycle).let {
                        it.isFocusable = false
                        it.layoutManager = LinearLayoutManager(it.context)

                        val adapter = CompanyParkNewsAdapter(
                            R.layout.main_recycle_item_news_data,
                            item.list.toMutableList(), listener
                        )
                        it.adapter = adapter
                    }

                    // Types 3 and 4 share a layout, so both fill tvCompanySubjectTitle and tvMore.
                    // Type 4 also toggles the more-layout, scrolls horizontally and uses its own
                    // row adapter and more listener.
                    helper.setText(R.id.tvCompanySubjectTitle, item.title)

                    helper.getView<TextView>(R.id.tvMore).setOnClickListener(ParkNewsClickListener(this, item))
                }
            }

            4 -> {
                if (item is CompanyLatestActivityList) item.let {
                    if (it.list.isNullOrEmpty()) {
                        setMoreLayoutVisible(true, helper)
                    } else {
                        setMoreLayoutVisible(false, helper)
                    }
                    helper.getView<RecyclerView>(R.id.companyNewsRecycle).let {
                        it.isFocusable = false
                        // Activities scroll horizontally with start-edge snapping.
                        it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.HORIZONTAL, false)

                        GravitySnapHelper(Gravity.START, false, this@MainFragmentAdapter).attachToRecyclerView(it)

                        val adapter = CompanyLatestActivityAdapter(
                            R.layout.main_recycle_item_company_last_activity_data,
                            item.list.toMutableList(), listener
                        )
                        it.adapter = adapter
                    }

                    helper.setText(R.id.tvCompanySubjectTitle, item.title)

                    helper.getView<TextView>(R.id.tvMore).setOnClickListener(
                        CompanyActivityMoreListener(
                            this,
                            item
                        )
                    )
                }
            }

        }
    }

    /**
     * SnapListener callback for every snap helper attached in convert; a snap triggers no action
     * here.
     */
    override fun onPageSelected(position: Int) {

    }


    /**
     * isVisible true hides mContentMoreLayout and false shows it, so callers pass true for an
     * empty list. The ?. skips the change when the layout has no such view.
     */
    private fun setMoreLayoutVisible(isVisible: Boolean, helper: BaseViewHolder) {
        if (isVisible) {
            helper.getView<ConstraintLayout>(R.id.mContentMoreLayout) ?.run {
                visibility = View.GONE
            }
        } else {
            helper.getView<ConstraintLayout>(R.id.mContentMoreLayout)?.run {
                visibility = View.VISIBLE
            }
        }
    }
}
