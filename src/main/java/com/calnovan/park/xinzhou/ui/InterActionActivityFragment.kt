/*
 * Shows a paged, pull-to-refresh list of interaction activities loaded through
 * InterActionActivityPresenter. onLazyLoad registers with EventBus, attaches the view and asks for
 * the first page, then wires the refresh layout and adapter; onDestroy detaches and unregisters.
 * showMultiItems replaces the rows and showList appends a page, and both change dataList, which
 * the adapter is built over. Becoming visible, or a LoadCurrentFragmentEvent with value 1, loads
 * again from requestParams, pageSize and pageIndex.
 */
package com.calnovan.park.xinzhou.ui

import android.support.v7.widget.LinearLayoutManager
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnovan.park.base.ui.BaseFragment
import com.calnovan.park.base.utils.LogUtils
import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.helper.AccountPreferences
import com.calnovan.park.xinzhou.interaction.event.CategoryFilterEvent
import com.calnovan.park.xinzhou.interaction.event.LoadCurrentFragmentEvent
import com.calnovan.park.xinzhou.dto.CompanyInteractionActivityDTO as ActivityListRequest
import com.calnovan.park.xinzhou.widget.DividerItemDecoration as ListDividerDecoration
import kotlinx.android.synthetic.main.main_fragment_interaction_activity_layout.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InterActionActivityFragment : BaseFragment(), MultiItemView {
    internal val mPresenter: InterActionActivityPresenter by lazy { InterActionActivityPresenter() }

    /**
     * Sets the refresh and load-more listeners, the list layout with an 8dp divider, and the
     * adapter. mAdapter is set only here, so showMultiItems and showList need this to have run
     * first.
     */
    private fun tryLazyLoad() {
        refreshLayout.setOnRefreshListener(RefreshListener(this))
        refreshLayout.setOnLoadMoreListener(LoadMoreListener(this))
        mMyContentView.layoutManager = LinearLayoutManager(context)
        mMyContentView.addItemDecoration(ListDividerDecoration(context, LinearLayoutManager.VERTICAL, DisplayUtils.dpToPx(context, 8f)))
        mAdapter = InterActionActivityFragmentAdapter(dataList, RouteNavigator(), InteractionListener(this))
        mMyContentView.adapter = mAdapter
    }


    /**
     * Replaces rather than appends: the list is cleared first, so an empty data empties the shown
     * list.
     */
    override fun showMultiItems(data: List<MultiItemEntity>) {
        dataList.clear()
        dataList.addAll(data)
        mAdapter.notifyDataSetChanged()
    }

    internal lateinit var mAdapter: InterActionActivityFragmentAdapter
    private val dataList = ArrayList<MultiItemEntity>()

    private val categoryList = ArrayList<MultiItemEntity>()

    /**
     * pageSize and pageIndex go into every load request built in this class.
     */
    internal val pageSize = 10

    internal var selectedId = 1L

    internal var pageIndex = 1
    internal var loadMode = 1


    private var pageStep = 1

    override fun getLayoutId() = R.layout.main_fragment_interaction_activity_layout


    /**
     * Delivered on the main thread only while registered, from onLazyLoad until onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getCategoryFilter(event: CategoryFilterEvent) {
        categoryList.clear()
        categoryList.addAll(event.data)
    }

    /**
     * Resetting the no-more-data state lets load-more work again after an earlier empty page ended
     * it.
     */
    override fun onUserVisible() {
        super.onUserVisible()
        categoryList.clear()
        requestParams.clear()
        loadMode = 1
        refreshLayout.resetNoMoreData()
        AccountPreferences.skipClickItem = 1
        mPresenter.loadList(ActivityListRequest(requestParams, pageSize, pageIndex))
    }


    /**
     * Only the value 1 reloads; any other value does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loadCurrentFragment(event: LoadCurrentFragmentEvent) {
        val state = event.value
        if (state == 1) {
            mPresenter.loadList(ActivityListRequest(requestParams, pageSize, pageIndex))
            LogUtils.log("acevent")
        }

    }

    /**
     * One shared list passed into every request, cleared before the loads in onLazyLoad and
     * onUserVisible.
     */
    internal val requestParams = ArrayList<Any>()

    override fun showList(data: List<MultiItemEntity>) {
        // An empty page adds nothing and goes to refreshLayout.finishLoadMoreWithNoMoreData() in place of a refresh of the
        // adapter.
        if (data.isEmpty()) {
            refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            dataList.addAll(data)
            mAdapter.notifyDataSetChanged()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
        EventBus.getDefault().unregister(this)
    }

    override fun showError(error: String) {
        showToast(error)
    }

    /**
     * Registers and attaches the view before the first load, so the presenter has a view to report
     * to.
     */
    override fun onLazyLoad() {
        super.onLazyLoad()
        EventBus.getDefault().register(this)
        mPresenter.attachView(this)
        requestParams.clear()
        mPresenter.loadList(ActivityListRequest(requestParams, pageSize, pageIndex), 1)
        tryLazyLoad()
        AccountPreferences.skipClickItem = 1
    }


    override fun showCount(count: Long) {
        selectedId = count
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
