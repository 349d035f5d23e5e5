/*
 * Shows the interaction news list, loaded through the presenter in pages of pageSize items for the
 * current pageType. On lazy load it attaches the view and subscribes to EventBus, and onDestroy
 * undoes both. It reloads when it becomes visible again or when a LoadFragmentEvent with index 0
 * arrives. Results come back through showHomeList, which appends, and showMoreList, which replaces
 * the list, and both notify the adapter built in tryLazyLoad.
 */
package com.calnovan.park.xinzhou.ui

import android.support.v7.widget.LinearLayoutManager
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnovan.park.base.ui.BaseFragment
import com.calnovan.park.base.utils.LogUtils
import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.helper.AccountPreferences
import com.calnovan.park.xinzhou.interaction.event.LoadFragmentEvent
import com.calnovan.park.xinzhou.widget.DividerItemDecoration as ListItemDecoration
import kotlinx.android.synthetic.main.main_fragment_interation_news_layout.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InterActionNewsFragment : BaseFragment(), MainHomeView {
    private var lastPageType: Int = 0
    internal val mPresenter: InteractionPresenter by lazy(HomePresenterFactory)

    internal lateinit var mAdapter: InterActionNewsAdapter

    private val items: MutableList<MultiItemEntity> = mutableListOf<MultiItemEntity>()

    internal val pageSize = 10

    internal var page = 1

    internal var pageType = 1

    internal var refreshFlag = 1


    override fun getLayoutId(): Int = R.layout.main_fragment_interation_news_layout

    /**
     * attachView runs before the first loadInteraction so the presenter has a view to deliver to,
     * and this EventBus registration pairs with the unregister in onDestroy.
     */
    override fun onLazyLoad() {
        super.onLazyLoad()
        mPresenter.attachView(this)
        EventBus.getDefault().register(this)
        mPresenter.loadInteraction(pageSize, pageType)
        tryLazyLoad()
    }

    /**
     * resetNoMoreData lets loading more work again after an empty result made showHomeList call
     * finishLoadMoreWithNoMoreData.
     */
    override fun onUserVisible() {
        super.onUserVisible()
        refreshFlag = 1
        AccountPreferences.skipClickItem = 0
        refreshLayout.resetNoMoreData()
        mPresenter.loadInteraction(pageSize, pageType)
    }



    private fun tryLazyLoad() {

        refreshLayout.setOnRefreshListener(AddressRefreshListener(this))
        refreshLayout.setOnLoadMoreListener(LoadMoreListener2(this))
        refreshLayout.autoRefresh()
        with(mMyContentView) {
            layoutManager = LinearLayoutManager(this@InterActionNewsFragment.context)
            addItemDecoration(ListItemDecoration(this@InterActionNewsFragment.context, 1,
                    DisplayUtils.dpToPx(this@InterActionNewsFragment.context, 8f)))
            // mAdapter is lateinit and is first set here, and both showHomeList and showMoreList
            // read it.
            mAdapter = InterActionNewsAdapter(items, RouteCallback())
            this@with.adapter = mAdapter
        }
    }

    /**
     * Runs on the main thread, and events with any index other than 0 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loadCurrentFragment(event: LoadFragmentEvent) {
        if (event.index == 0) {
            mPresenter.loadInteraction(pageSize, pageType)
            LogUtils.log("neevent")
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Results are appended, so reloading without clearing first repeats the items. An empty result
     * calls the refresh layout's finishLoadMoreWithNoMoreData() and leaves the list unchanged.
     */
    override fun showHomeList(data: List<MultiItemEntity>) {

        data.apply {
            if (isEmpty()) {
                refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                items.addAll(this)
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun showMoreList(data: List<MultiItemEntity>) {
        data.apply {
            // An empty result keeps the current items; otherwise the items are replaced, not
            // appended.
            if (!isEmpty()) {
                items.clear()
                items.addAll(this)
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun showError(error: String) {
        showToast(error)
    }

    /**
     * Only records the reported page and pageType, and starts no reload.
     */
    override fun showLoadState(page: Int, pageType: Int) {
        lastPageType = pageType
        this.page = page

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
