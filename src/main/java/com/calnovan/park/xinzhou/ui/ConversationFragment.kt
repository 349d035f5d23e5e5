package com.calnovan.park.xinzhou.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.jakewharton.rxbinding2.view.RxView
import com.calnovan.park.base.ui.BaseFragment
import com.calnovan.park.base.utils.AccountHelper
import com.calnovan.park.base.utils.LogUtils
import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.helper.AccountPreferences
import com.calnovan.park.xinzhou.router.ParkRouter
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * Home tab fragment; setup is deferred to onLazyLoad, so views and adapter exist only after that
 * runs.
 */
class ConversationFragment : BaseFragment(), InterActionView {
    /**
     * One presenter per fragment, created on first use.
     */
    private val presenterLazy by lazy(PresenterFactory)
    private val dataList = ArrayList<MultiItemEntity>()
    private lateinit var adapter: MainFragmentAdapter
    /**
     * Kept so a page can be reopened after the login screen returns with request code 100.
     */
    private var pendingWebUrl: String? = null
    private var pendingKeyword: String? = null

    override val layoutId: Int
        get() = R.layout.main_fragment_layout

    /**
     * 显示当前小区名称
     */
    private fun tryLazyLoad() {
        val communityInfo = AccountPreferences.communityInfo
        if (communityInfo != null) {
            requireView().findViewById<TextView>(R.id.tvCommunityName).text = communityInfo.communityName
        }
    }

    @SuppressLint("CheckResult")
    private fun bindClickListeners() {
        requireView().findViewById<ImageView>(R.id.imageScan).setOnClickListener(ScanClickListener)
        requireView().findViewById<ImageView>(R.id.imageNotice).setOnClickListener(MessageCenterClickListener2)
        requireView().findViewById<TextView>(R.id.tvCommunityName).setOnClickListener(ActivityRouteClickListener(this))
        // Refresh and search clicks are throttled to one per second and handled on the main
        // thread, so rapid taps cannot fire repeated requests.
        RxView.a(requireView().findViewById<TextView>(R.id.tvRefresh))
                .c(1, TimeUnit.SECONDS)
                .b(AndroidSchedulers.mainThread())
                .d(RefreshConsumer(this))
        RxView.a(requireView().findViewById<ImageView>(R.id.imageSearch))
                .c(1, TimeUnit.SECONDS)
                .b(AndroidSchedulers.mainThread())
                .d(RouterRefreshConsumer)
    }

    private fun initRecyclerView() {
        // The adapter shares dataList, so dataList must be updated together with
        // dispatchUpdatesTo.
        adapter = MainFragmentAdapter(dataList, ServiceCallbackImpl(this))
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    override fun showEmpty() {
        adapter.loadMoreComplete()
    }

    override fun showItems(items: List<MultiItemEntity>) {
        if (requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility == View.GONE) {
            requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
        }
        if (requireView().findViewById<ConstraintLayout>(R.id.llNetError).visibility == View.VISIBLE) {
            requireView().findViewById<ConstraintLayout>(R.id.llNetError).visibility = View.GONE
        }
        // The diff runs against the old list first; clearing dataList before this would report
        // every row as new. Move detection is off.
        val result = DiffUtil.calculateDiff(HomeDiffCallback(dataList, items), false)
        dataList.clear()
        dataList.addAll(items)
        result.dispatchUpdatesTo(adapter)
    }

    override fun showToast(msg: String) {
        showToast3(msg)
    }

    override fun hideLoading() {
    }

    override fun finishRefresh() {
    }

    override fun setPageStatus(status: Int) {
        if (status == 0) {
            requireView().findViewById<ImageView>(R.id.imageNotice).setImageResource(R.drawable.ic_main_title_notice_normal)
        } else {
            requireView().findViewById<ImageView>(R.id.imageNotice).setImageResource(R.drawable.ic_main_title_notice_selected)
        }
    }

    /**
     * Order matters: the view is attached and the adapter created before refresh, so results
     * arriving from the presenter find them ready.
     */
    override fun onLazyLoad() {
        super.onLazyLoad()
        presenterLazy.attachView(this)
        initRecyclerView()
        bindClickListeners()
        tryLazyLoad()
        presenterLazy.refresh(true)
        presenterLazy.loadHomeData()
    }

    override fun showDialog(type: Int, url: String) {
        when (type) {
            // Type 0 ignores the given url and always opens the join-company page.
            0 -> ParkRouter.openJoinEnterprise("/app/user_login/add_company.html")
            1 -> {
                ParkRouter.openBrowserEncoded(url)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each request code resumes a different action after login, and only when the user is now
        // logged in.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100 && AccountHelper.isLoggedIn()) {
                // An empty or null pending url is skipped.
                if (!TextUtils.isEmpty(pendingWebUrl))
                    ParkRouter.openBrowserEncoded(pendingWebUrl!!)
            }

            if (requestCode == 101 && AccountHelper.isLoggedIn()) {
                if (pendingKeyword != null) {
                    presenterLazy.loadWebPage(pendingKeyword!!)
                }
            }

            if (requestCode == 102 && AccountHelper.isLoggedIn()) {
                presenterLazy.refresh(true)
            }
        }
    }

    /**
     * Detaching here stops later presenter results from touching a destroyed view.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenterLazy.detachView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Reloads the home data each time the tab becomes visible again, not just on first load.
        if (!hidden) {
            presenterLazy.loadHomeData()
            presenterLazy.refresh(true)
            tryLazyLoad()
        }
        LogUtils.log("main=$hidden")
    }

    override fun showResult(code: Int, msg: String) {
        // The error panel replaces the list only when nothing is loaded yet; with existing items
        // the error is not shown.
        if (dataList.size <= 0) {
            requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.llNetError).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvErrorCode).text = "$code"
            requireView().findViewById<TextView>(R.id.tvErrorMsg).text = msg
        }
    }

    companion object {
        fun newInstance(): ConversationFragment {
            val fragment = ConversationFragment()
            // An empty Bundle is set so arguments is never null.
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
