/*
 * Shows a seven-column grid of dates for the chat given by the "cid" extra. PickDatePresenter is
 * attached in initData before loadPickDates and detached in onDestroy. It delivers results through
 * showPickDates or showError. Date taps go to PickDateItemListener.
 */
package com.calnovan.hio.ui.chat

import android.content.Context
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import com.calnovan.hio.R
import com.calnovan.hio.widget.pickdate.PickDateAdapter
import com.calnovan.hio.widget.pickdate.PickDateData
import com.calnovan.park.base.ui.BaseActivity

class FindByDateActivity : BaseActivity(), PickDateView {

    companion object {

        fun newIntent(context: Context, cid: String, chatType: Int): Intent =
            Intent(context, FindByDateActivity::class.java).apply {
                putExtra("cid", cid)
                putExtra("chat_type", chatType)
            }
    }

    private val presenterLazy by lazy {
        PickDatePresenter()
    }

    /**
     * The same list instance is held by the adapter, so showPickDates refills it in place and then
     * notifies the adapter.
     */
    internal val dates = arrayListOf<PickDateData>()

    internal lateinit var cid: String

    internal var chatType: Int = 0

    internal lateinit var adapter: PickDateAdapter

    override fun getLayoutId() = R.layout.chat_find_by_date_activity

    override fun initData() {
        super.initData()
        // chat_type falls back to 0 when the extra is absent.
        chatType = intent.getIntExtra("chat_type", 0)
        cid = intent.getStringExtra("cid")

        adapter = PickDateAdapter(dates).apply {
            setItemClickListener(PickDateItemListener(this@FindByDateActivity))
        }

        findViewById<RecyclerView>(R.id.mFindByDateRecyclerView).apply {
            // Seven columns per row, laid out vertically.
            layoutManager = GridLayoutManager(this@FindByDateActivity, 7, GridLayoutManager.VERTICAL, false)
            adapter = this@FindByDateActivity.adapter
        }

        // The view is attached before the load starts, so the presenter has a view to deliver
        // results to.
        presenterLazy.attachView(this)
        presenterLazy.loadPickDates(cid)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenterLazy.detachView()
    }

    override fun showPickDates(list: List<PickDateData>) {
        dates.clear()
        dates.addAll(list)
        adapter.notifyDataSetChanged()
    }

    override fun showError(msg: String) {
        showToast2(msg)
    }

}
