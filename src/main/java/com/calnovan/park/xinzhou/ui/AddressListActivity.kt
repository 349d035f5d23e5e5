/*
 * Shows the user's addresses in a presenter-backed list and reloads them on resume when a
 * MessageCountEvent has arrived since the last delivered list. The adapter shares addressList,
 * which showAddressList refills in place, so initData must create the adapter before the first
 * load. Registering with EventBus in initData is paired with unregistering in onDestroy.
 */
package com.calnovan.park.xinzhou.ui

import android.support.v7.widget.LinearLayoutManager
import com.calnovan.park.base.ui.BaseActivity
import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.data.local.AddressData
import com.calnovan.park.xinzhou.event.MessageCountEvent
import kotlinx.android.synthetic.main.mine_activity_address_list.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/park/addressList")
class AddressListActivity : BaseActivity(), AddressListView {

    private val mPresenter by lazy { AddressPresenter() }

    private val addressList: MutableList<AddressData> = ArrayList()
    private lateinit var adapter: AddressListAdapter


    /**
     * Set by any MessageCountEvent and cleared by each delivered list; onResume reloads only while
     * it is set.
     */
    private var needsRefresh = false


    override fun getLayoutId(): Int {
        return R.layout.mine_activity_address_list
    }

    override fun initData() {
        super.initData()
        mPresenter.attachView(this)
        EventBus.getDefault().register(this)
        initRecyclerView()
        bindAddButton()
        mPresenter.loadAddressList()
    }

    private fun initRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter keeps this same list instance, so the list must be changed in place and
        // never reassigned.
        adapter = AddressListAdapter(R.layout.mine_item_recycler_address_list, addressList, AddressAdapterListener(this))
        recyclerView.adapter = adapter
    }

    private fun bindAddButton() {
        tvAddAddress.setOnClickListener(RouteBackClickListener)
    }

    override fun hideLoading() {
        dismissLoading2()
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread. The event's value is ignored and only its arrival matters, so
     * the reload waits for the next onResume. AddressSaveCallback posts this event after a
     * successful save.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageCountEvent(event: MessageCountEvent) {
        needsRefresh = true
    }

    override fun onResume() {
        super.onResume()
        if (needsRefresh) {
            mPresenter.loadAddressList()
        }
    }

    /**
     * The flag is cleared only here, so a load that never delivers a list leaves it set, and the
     * next onResume tries again.
     */
    override fun showAddressList(data: List<AddressData>) {
        needsRefresh = false
        addressList.clear()
        addressList.addAll(data)
        adapter.notifyDataSetChanged()
    }

    override fun showMessage(msg: String) {
        showToast(msg)
    }

    companion object {
        fun getPresenterOf(owner: AddressListActivity) = owner.mPresenter
    }
}
