/*
 * Home screen fragment that shows a recycler list fed by its presenter through the InterActionView
 * callbacks. Setup waits for onLazyLoad, which attaches the presenter, builds the adapter over
 * dataList, binds header clicks, shows the community name and starts a refresh and a home-data
 * load. showItems diffs new items into dataList, and showResult shows an error panel only while
 * the list is empty. When a started activity returns OK and the user is logged in, request codes
 * 100, 101 and 102 open a page, load a keyword page or refresh.
 */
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

class ConversationFragment : BaseFragment(), InterActionView {
    /**
     * Created by PresenterFactory on first access, which first happens in onLazyLoad.
     */
    internal val presenter by lazy(PresenterFactory)
    /**
     * Backing list shared with the adapter; showItems replaces its contents in place, so the
     * adapter keeps reading the same list object.
     */
    private val dataList = ArrayList<MultiItemEntity>()
    /**
     * Assigned in initRecyclerView; calling showEmpty or showItems before that throws.
     */
    private lateinit var adapter: MainFragmentAdapter
    private var pendingWebUrl: String? = null
    private var pendingKeyword: String? = null

    override fun getLayoutId(): Int =
        R.layout.main_fragment_layout

    /**
     * 显示当前小区名称
     */
    private fun tryLazyLoad() {
        val communityInfo = AccountPreferences.communityInfo
        // With no stored community the label keeps its previous text.
        if (communityInfo != null) {
            view!!.findViewById<TextView>(R.id.tvCommunityName).text = communityInfo.name
        }
    }

    @SuppressLint("CheckResult")
    private fun bindClickListeners() {
        view!!.findViewById<ImageView>(R.id.imageScan).setOnClickListener(ScanClickListener)
        view!!.findViewById<ImageView>(R.id.imageNotice).setOnClickListener(MessageCenterClickListener2)
        view!!.findViewById<TextView>(R.id.tvCommunityName).setOnClickListener(ActivityRouteClickListener(this))
        // throttleFirst passes a tap and drops further taps for one second, e.g. taps at 0, 400
        // and 1200 ms let through 0 and 1200.
        RxView.clicks(view!!.findViewById<TextView>(R.id.tvRefresh))
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RefreshConsumer(this))
        RxView.clicks(view!!.findViewById<ImageView>(R.id.imageSearch))
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RouterRefreshConsumer)
    }

    private fun initRecyclerView() {
        adapter = MainFragmentAdapter(dataList, ServiceCallbackImpl(this))
        view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    override fun showEmpty() {
        adapter.loadMoreComplete()
    }

    override fun showItems(items: List<MultiItemEntity>) {
        if (view!!.findViewById<RecyclerView>(R.id.recyclerView).visibility == View.GONE) {
            view!!.findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
        }
        if (view!!.findViewById<ConstraintLayout>(R.id.llNetError).visibility == View.VISIBLE) {
            view!!.findViewById<ConstraintLayout>(R.id.llNetError).visibility = View.GONE
        }
        // The diff is computed before dataList is cleared, since the callback reads the old list;
        // updates are dispatched after the swap so the adapter binds the new items.
        val result = DiffUtil.calculateDiff(HomeDiffCallback(dataList, items), false)
        dataList.clear()
        dataList.addAll(items)
        result.dispatchUpdatesTo(adapter)
    }

    override fun showToast(msg: String) {
        super.showToast(msg)
    }

    override fun hideLoading() {
    }

    override fun finishRefresh() {
    }

    override fun setPageStatus(status: Int) {
        // Status 0 shows the normal notice icon; any other value shows the selected one.
        if (status == 0) {
            view!!.findViewById<ImageView>(R.id.imageNotice).setImageResource(R.drawable.ic_main_title_notice_normal)
        } else {
            view!!.findViewById<ImageView>(R.id.imageNotice).setImageResource(R.drawable.ic_main_title_notice_selected)
        }
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        // The adapter is built before refresh and loadHomeData are called, so later view callbacks
        // find it initialised.
        presenter.attachView(this)
        initRecyclerView()
        bindClickListeners()
        tryLazyLoad()
        presenter.refresh(true)
        presenter.loadHomeData()
    }

    override fun showDialog(type: Int, url: String) {
        // Type 0 ignores url and opens a fixed join-enterprise page; types other than 0 and 1 do
        // nothing.
        when (type) {
            0 -> ParkRouter.openJoinEnterprise("/app/user_login/add_company.html")
            1 -> {
                ParkRouter.openBrowserEncoded(url)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Each code acts only if the user is now logged in; a null or empty pendingWebUrl
            // opens nothing.
            if (requestCode == 100 && AccountHelper.isLoggedIn()) {
                if (!TextUtils.isEmpty(pendingWebUrl))
                    ParkRouter.openBrowserEncoded(pendingWebUrl!!)
            }

            if (requestCode == 101 && AccountHelper.isLoggedIn()) {
                if (pendingKeyword != null) {
                    presenter.loadWebPage(pendingKeyword!!)
                }
            }

            if (requestCode == 102 && AccountHelper.isLoggedIn()) {
                presenter.refresh(true)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the attachView call made in onLazyLoad.
        presenter.detachView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Coming back into view reloads home data, refreshes and rereads the community name;
        // hiding only logs.
        if (!hidden) {
            presenter.loadHomeData()
            presenter.refresh(true)
            tryLazyLoad()
        }
        LogUtils.log("main=$hidden")
    }

    override fun showResult(code: Int, msg: String) {
        // If content is already shown the error is ignored; otherwise the list is hidden and the
        // code and message fill the error panel.
        if (dataList.size <= 0) {
            view!!.findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
            view!!.findViewById<ConstraintLayout>(R.id.llNetError).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.tvErrorCode).text = "$code"
            view!!.findViewById<TextView>(R.id.tvErrorMsg).text = msg
        }
    }

    companion object {
        fun newInstance(): ConversationFragment {
            val fragment = ConversationFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
