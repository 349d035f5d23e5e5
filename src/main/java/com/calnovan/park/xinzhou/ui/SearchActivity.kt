/*
 * Search screen that shows a list of strings in a RecyclerView, with a title header and a clear
 * footer that appear only while the list has entries. initData attaches the presenter, wires the
 * input listeners, builds the adapter over the history list and then asks the presenter for data.
 * The presenter answers through showDeniedPermissions, which replaces the list contents and
 * refreshes the view. Listener classes reach the presenter, the list and the refresh through the
 * companion helpers.
 */
package com.calnovan.park.xinzhou.ui

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.gyf.barlibrary.ImmersionBar
import com.calnovan.park.base.ui.BaseActivity
import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.helper.NotchHelper
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/park/search")
class SearchActivity : BaseActivity(), PermissionView {

    /**
     * SearchAdapter gets this same list instance, so changes made here reach the screen after
     * notifyDataSetChanged.
     */
    private val history: MutableList<String> = arrayListOf()

    /**
     * SearchPresenterFactory creates the presenter on first access. It must be attached in
     * initData before loadHotData is called.
     */
    private val mPresenter: PermissionPresenter by lazy(SearchPresenterFactory)

    private lateinit var adapter: SearchAdapter
    private lateinit var footerView: View
    private lateinit var headerView: View

    override fun getLayoutId(): Int = R.layout.main_activity_search

    /**
     * Keeps the configured bar in immersionBar so that initData can adjust it again later.
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this).run {
            statusBarDarkFont(false, 0.2f)
            statusBarColor(R.color.colorPrimary)
            immersionBar = this
        }
        immersionBar?.init()
    }

    override fun initData() {
        super.initData()

        mPresenter.attachView(this)

        bindListeners()

        // Relies on initImmersionBar having stored immersionBar. If it is null, this whole block
        // is skipped.
        immersionBar?.run {
            fitsSystemWindows(false)
            statusBarColor(R.color.colorPrimary)
            navigationBarColor(R.color.translation)
            statusBarDarkFont(false, 0.2f)
            init()
        }

        findViewById<RecyclerView>(R.id.recyclerView).run {
            layoutManager = LinearLayoutManager(this@SearchActivity)
            // The label is needed because, inside run, a bare adapter would mean the
            // RecyclerView's own property. The adapter is assigned to the view further down.
            this@SearchActivity.adapter = SearchAdapter(
                    R.layout.main_search_recycle_item_content,
                    history,
                    SearchItemListener(this@SearchActivity)
            )
        }

        // Inflated with the RecyclerView as parent but not attached, so the view gets the right
        // layout params while refreshList decides when to add it.
        headerView = LayoutInflater.from(findViewById<RecyclerView>(R.id.recyclerView).context).inflate(
                R.layout.main_search_recycle_item_title,
                findViewById<RecyclerView>(R.id.recyclerView),
                false)

        footerView = LayoutInflater.from(findViewById<RecyclerView>(R.id.recyclerView).context).inflate(
                R.layout.main_search_recycle_item_clear,
                findViewById<RecyclerView>(R.id.recyclerView),
                false)

        footerView.findViewById<TextView>(R.id.tvClearHistory).setOnClickListener(ClearHistoryClickListener(this))

        // Attached only after the header and footer exist, since refreshList uses both.
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        // Adds extra top height to the card only on notched screens, or when StatusBarUtils
        // reports a status bar height above 80.
        if (NotchHelper.hasNotch(this) || StatusBarUtils.getStatusBarHeight(this) > 80) {
            val cardView = findViewById<ConstraintLayout>(R.id.cardView)
            val layoutParams = cardView.layoutParams
            layoutParams.height += StatusBarUtils.getTopExtraHeight(this)
            cardView.layoutParams = layoutParams
        }

        // Results come back through showDeniedPermissions.
        mPresenter.loadHotData()

    }

    override fun showDeniedPermissions(data: List<String>) {
        // The list is cleared and refilled in place rather than reassigned, because the adapter
        // holds this exact list.
        history.clear()
        history.addAll(data)
        refreshList()
    }

    /**
     * Header and footer are always removed first, so they can never be added twice. For example,
     * going from three entries to zero leaves a bare empty list, and going from zero to two shows
     * the title above the entries and the clear link below them.
     */
    private fun refreshList() {
        adapter.run {
            removeFooterView(footerView)
            removeHeaderView(headerView)
            if (history.isNotEmpty()) {
                addHeaderView(headerView)
                addFooterView(footerView)
            }
            notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }


    /**
     * Hides the soft keyboard when the screen stops, but only while an input method is active and
     * a focused view still has a window token.
     */
    override fun onStop() {
        super.onStop()
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val view = currentFocus
        if (imm.isActive && view != null && view.windowToken != null) {
            imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    private fun bindListeners() {
        findViewById<EditText>(R.id.etSearch).setOnEditorActionListener(SearchEditorActionListener(this))
        findViewById<EditText>(R.id.etSearch).addTextChangedListener(SearchTextWatcher(this))
        findViewById<ImageView>(R.id.icBack).setOnClickListener(SearchCloseClickListener(this))
        findViewById<TextView>(R.id.tvCancel).setOnClickListener(SearchCancelClickListener(this))
    }

    /**
     * Give listener classes access to the private presenter, the history list and the refresh
     * step.
     */
    companion object {
        fun getPresenterFor(owner: SearchActivity) = owner.mPresenter

        fun getHistory(owner: SearchActivity) = owner.history

        fun doRefreshList(owner: SearchActivity) = owner.refreshList()
    }
}
