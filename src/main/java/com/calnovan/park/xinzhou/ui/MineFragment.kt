/*
 * Shows the user's profile header and a helper list, fed by a presenter that is attached on the
 * first lazy load and detached in onDestroy. Profile and list data are loaded on that first load
 * and again every time the fragment is unhidden. Header clicks go through RxView streams throttled
 * to one per second, and list actions go to MineActionHandler. The helper list is shared with its
 * adapter and refilled in place on each showList.
 */
package com.calnovan.park.xinzhou.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.jakewharton.rxbinding2.view.RxView
import com.calnovan.park.base.ui.BaseFragment
import com.calnovan.park.base.utils.AccountHelper
import com.calnovan.park.base.utils.LogUtils
import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.data.local.MainMineData
import com.calnovan.park.xinzhou.data.local.MainMineMyOrderItem
import com.calnovan.park.xinzhou.helper.ImageLoadHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.main_fragment_stander_mine_layout.*

import java.util.concurrent.TimeUnit

class MineFragment: BaseFragment(), MainMineView {
    companion object {
        fun newInstance(): MineFragment {
            val fragment = MineFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    private val mPresenter by lazy { MainMinePresenter() }

    private var myOrderItems = arrayListOf< MainMineMyOrderItem >()
    /**
     * Owned here and read by mMineHelperAdapter; showList clears and refills it instead of
     * replacing it.
     */
    private var helperItems = arrayListOf< MultiItemEntity >()
    private lateinit var mMineHelperAdapter: MainMineHelperAdapter

    override fun getLayoutId() = R.layout.main_fragment_stander_mine_layout

    override fun onLazyLoad() {
        super.onLazyLoad()
        mPresenter.attachView(this)

        // Builds the adapter before the loads start, so showList has an adapter to notify.
        tryLazyLoad()

        mPresenter.loadMineData()
        mPresenter.loadMainData()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    /**
     * 页面显示/隐藏切换
     * @param hidden
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            mPresenter.loadMineData()
            mPresenter.loadMainData()
        }
        LogUtils.log("mine=$hidden")
    }

    @SuppressLint("CheckResult")
    private fun tryLazyLoad() {
        // throttleFirst lets the first tap through and drops further taps for one second, so taps
        // at 0 s, 0.4 s and 1.2 s trigger the consumer twice.
        RxView.clicks(imageSetting)
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(MessageCenterConsumer)

        RxView.clicks(avatarHeader)
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RouteLogoutConsumer)

        RxView.clicks(imageNotice)
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(MessageCenterRouteConsumer)

        RxView.clicks(mAddEnterPriseRl)
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(EnterpriseRouteConsumer)

        // Uses the layout manager defined below, so this list never scrolls vertically on its own.
        val layoutManager = MyLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mMineHelperListView.layoutManager = layoutManager
        mMineHelperAdapter = MainMineHelperAdapter(helperItems, MineActionHandler(this))
        mMineHelperListView.adapter = mMineHelperAdapter
    }

    override fun showList(data: List<MultiItemEntity>) {
        helperItems.clear()
        helperItems.addAll(data)
        mMineHelperAdapter.notifyDataSetChanged()
    }

    override fun showMineData(data: MainMineData) {
        // The avatar loads only while a context exists; the name and position are set either way.
        context?.let { ImageLoadHelper.loadAvatar(it, avatarHeader, data.avatarUrl, AccountHelper.getUserGender()) }

        tvNickName.text = data.name
        tvCity.text = data.position
    }

    override fun showError(msg: String) {
        showToast(msg)
        dismissLoading()
    }

    override fun showUnreadCount(unreadCount: Int) {
        // A count of 0 or less shows the normal icon, and any positive count, such as 1, shows the
        // selected one.
        if (unreadCount <= 0) {
            imageNotice.setImageResource(R.drawable.ic_mine_notice_normal)
        } else {
            imageNotice.setImageResource(R.drawable.ic_mine_notice_selected)
        }
    }

    override fun showLoading() {
        showLoading(null)
    }

    override fun showEmptyView() {
        dismissLoading()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    inner class MyLinearLayoutManager(context: Context?,
                                      orientation: Int,
                                      reverseLayout: Boolean)
        : LinearLayoutManager(context, orientation, reverseLayout) {
        /**
         * Returning false turns off vertical scrolling for any RecyclerView that uses this
         * manager.
         */
        override fun canScrollVertically(): Boolean {
            return false
        }
    }

}
