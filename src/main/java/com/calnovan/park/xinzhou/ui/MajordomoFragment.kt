/*
 * Shows a left list of sections and a right three-column grid of items, both backed by lists the
 * fragment owns and refills when the presenter calls back. Loading starts on the first lazy load
 * and again whenever the fragment is unhidden, except once after the add-company page was opened.
 * The selected section index lives in AccountHelper, so a reload returns to the last chosen
 * section. Results with request codes 100 and 101 either open the pending route or reload the
 * list, and only after a successful login.
 */
package com.calnovan.park.xinzhou.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View

import com.calnovan.park.base.ui.BaseFragment
import com.calnovan.park.base.utils.AccountHelper
import com.calnovan.park.base.utils.LogUtils
import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.data.local.MajordomoRightItem
import com.calnovan.park.xinzhou.data.local.MajordomoSectionData
import com.calnovan.park.xinzhou.router.ParkRouter
import kotlinx.android.synthetic.main.main_fragment_majordomo_layout.*

class MajordomoFragment : BaseFragment(), MajordomoView {

    companion object {
        /**
         * Gives code outside the class access to the private presenter.
         */
        fun getPresenter(owner: MajordomoFragment) = owner.mPresenter

        /**
         * Lets outside callers reach the private selectSection2, which also stores the index in
         * AccountHelper.
         */
        fun selectSection(owner: MajordomoFragment, position: Int) = owner.selectSection2(position)

        /** The reload starts again from the first section. */
        fun reloadFromTop(owner: MajordomoFragment) {
            // Only resets the stored index; the next showSections reads it and so selects section
            // 0.
            AccountHelper.majordomoDetailClickOption = 0
        }

        fun newInstance(): MajordomoFragment {
            val fragment = MajordomoFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.main_fragment_majordomo_layout
    }

    private val mPresenter by lazy {
        MajordomoPresenter()
    }

    // Route opened when login returns with request 100, or when selectItem gets position 1; when
    // it is null or empty, nothing is opened.
    internal var pendingRoute: String? = null

    // 管家 begin
    private var addCompanyRequested = false
    private lateinit var sectionAdapter: MajordomoSectionAdapter
    private lateinit var classifyAdapter: MajordomoRightAdapter
    private lateinit var gridLayoutManager: GridLayoutManager
    private lateinit var linearLayoutManager: LinearLayoutManager
    // Both lists are handed by reference to the adapters, so they are cleared and refilled in
    // place, never replaced, before the adapter is notified.
    internal val sections = arrayListOf< MajordomoSectionData >()
    internal val rightItems = arrayListOf< MajordomoRightItem >()
    // 管家 end

    /**
     * 加载分类
     */
    private fun tryLazyLoad() {
        // Builds the left list; sectionAdapter is lateinit and must exist before showSections
        // selects a section.
        linearLayoutManager = LinearLayoutManager(activity)

        rvLeftSection.layoutManager = linearLayoutManager
        sectionAdapter = MajordomoSectionAdapter(sections)
        rvLeftSection.adapter = sectionAdapter
        sectionAdapter.setOnItemClickListener(MenuItemClickListener(this))
    }

    private fun initClickListeners() {
        imageNotice.setOnClickListener(MessageCenterClickListener.instance)
        tvRefresh.setOnClickListener(RefreshClickListener(this))
        majordomoSearch.setOnClickListener(RouterHomeClickListener)
        imageShopping.setOnClickListener(ShoppingCartClickListener)
    }

    private fun initRightClassify() {
        // Each row has three spans, and MajordomoSpanSizeLookup decides how many spans each item
        // takes.
        gridLayoutManager = GridLayoutManager(activity, 3)
        gridLayoutManager.spanSizeLookup = MajordomoSpanSizeLookup(this)

        rvRightClassify.layoutManager = gridLayoutManager
        classifyAdapter = MajordomoRightAdapter(rightItems, RouteResultCallback(this))

        rvRightClassify.adapter = classifyAdapter

        rvRightClassify.addOnScrollListener(LoadMoreScrollListener())
    }

    private fun reloadData() {
        // Empties both lists before loadServices, so the refilled lists hold only the new
        // response.
        sections.clear()
        rightItems.clear()

        mPresenter.loadServices()
    }

    /**
     * 显示分类信息
     * @param list
     */
    override fun showRightItems(list: List<MajordomoRightItem>) {
        rightItems.clear()
        rightItems.addAll(list)
        classifyAdapter.notifyDataSetChanged()
    }

    /**
     * 懒加载视图初始化
     */
    override fun onLazyLoad() {
        super.onLazyLoad()
        // Attaches the view before any load so presenter callbacks have a target; the lateinit
        // adapters are built afterwards by tryLazyLoad and initRightClassify.
        mPresenter.attachView(this)
        reloadData()

        mPresenter.loadCount()

        tryLazyLoad()

        initRightClassify()

        initClickListeners()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both branches need RESULT_OK and a logged-in user; code 100 reopens the pending route
        // and code 101 reloads the list.
        if (resultCode == Activity.RESULT_OK) {
            // 登录以后，返回到之前记录的界面
            if (requestCode == 100 && AccountHelper.isLogin()) {
                if (!TextUtils.isEmpty(pendingRoute)) {
                    ParkRouter.openBrowserEncoded(pendingRoute!!)
                }
            }
            if (requestCode == 101 && AccountHelper.isLogin()) {
                mPresenter.loadMajordomoList()
            }
        }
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
        LogUtils.log("maj=$hidden")
        // On each unhide, refresh the unread count and all data, unless addCompanyRequested is
        // set, in which case this one refresh is skipped and the flag is reset.
        if (!hidden) {
            // 新增公司返回时不刷新
            if (addCompanyRequested) {
                // do noting
                addCompanyRequested = false
            } else {
                mPresenter.loadCount()
                reloadData()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        LogUtils.log("clearOnScrollListeners")
        // Scroll listeners are removed on pause and re-added in onResume once the lazy load has
        // set up the right-side list.
        rvRightClassify.clearOnScrollListeners()
    }

    override fun onResume() {
        super.onResume()
        // Guards against running before onLazyLoad has built the right list; clearing first keeps
        // exactly one LoadMoreScrollListener, since initRightClassify already added one.
        if (::gridLayoutManager.isInitialized) {
            rvRightClassify.clearOnScrollListeners()
            rvRightClassify.addOnScrollListener(LoadMoreScrollListener())
        }
    }

    /**
     * 页面跳转
     * @param position
     */
    override fun selectItem(position: Int) {
        when (position) {
            // Opens the add-company page and sets the flag that makes the next unhide skip its
            // refresh.
            0 -> {
                ParkRouter.openJoinEnterprise("/app/user_login/add_company.html")
                // 新增公司
                addCompanyRequested = true
            }
            1 -> if (!TextUtils.isEmpty(pendingRoute)) {
                ParkRouter.openBrowserEncoded(pendingRoute!!)
            }
        }
    }

    /**
     * 页签显示
     * @param data
     */
    override fun showSections(data: List<MajordomoSectionData>) {
        llNetError.visibility = View.GONE
        llDataContainer.visibility = View.VISIBLE

        sections.clear()
        sections.addAll(data)
        // Reselects the stored index: after choosing section 2, a reload shows section 2 again,
        // and after reloadFromTop it shows section 0.
        if (sections.isNotEmpty()) {
            selectSection2(AccountHelper.majordomoDetailClickOption)
        }
    }

    override fun selectSection(count: Int) {
        // Sets the notice icon from a count: 0 or less gives the normal icon, and 3 gives the
        // selected one.
        if (count <= 0) {
            imageNotice.setImageResource(R.drawable.ic_main_title_notice_normal)
        } else {
            imageNotice.setImageResource(R.drawable.ic_main_title_notice_selected)
        }
    }

    private fun selectSection2(position: Int) {
        // Hands the presenter a copy of the list, highlights the row, then stores the index so
        // later reloads return to it.
        mPresenter.showSection(sections.toList(), position)

        sectionAdapter.setSelectedPosition(position)
        AccountHelper.majordomoDetailClickOption = position
    }

    /**
     * 错误信息
     * @param code
     * @param msg
     */
    override fun showError(code: Int, msg: String) {
        // Acts only while the error panel is hidden, so further errors while it shows neither
        // change its text nor show another toast.
        if (llNetError.visibility == View.GONE) {
            llNetError.visibility = View.VISIBLE
            llDataContainer.visibility = View.GONE

            tvErrorCode.text = code.toString()
            tvErrorMsg.text = msg

            showToast(msg)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
