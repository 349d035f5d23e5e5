/*
 * Lets the user search communities and pick one, marking the community already stored in
 * AccountPreferences. initData attaches the activity to the presenter, builds the adapter over the
 * shared communities list, restores the stored community, wires listeners and then runs a first
 * search. The presenter answers through showSearchResults, which refills the list in place and
 * marks the stored community. Back navigation works only while hasSelectedCommunity is true, and
 * onDestroy detaches the presenter.
 */
package com.calnovan.park.xinzhou.ui

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.gyf.barlibrary.ImmersionBar
import com.calnovan.park.base.model.CommunityInfo
import com.calnovan.park.base.ui.BaseActivity
import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.helper.AccountPreferences
import com.calnovan.park.xinzhou.router.ParkRouter
import kotlinx.android.synthetic.main.login_activity_community_select.*
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/park/communitySelect")
class CommunitySelectActivity : BaseActivity(), SearchView {

    private lateinit var adapter: CommunitySelectAdapter

    /**
     * Set only from AccountPreferences at start; its id decides which search results get marked as
     * selected.
     */
    private var selectedCommunity: CommunityInfo? = null

    /**
     * True only if a stored community existed at start; it gates back navigation, and internal
     * visibility lets other classes in the module read or set it.
     */
    internal var hasSelectedCommunity = false

    /**
     * Created by CommunityPresenterFactory on first access; presenterOf also reaches it, and the
     * first access of either kind creates it.
     */
    private val mPresenter: CommunitySelectPresenter by lazy(CommunityPresenterFactory)

    /**
     * showSearchResults clears and refills this list in place rather than replacing it, then
     * notifies the adapter built over it.
     */
    internal val communities = ArrayList<CommunityInfo>()

    override fun getLayoutId(): Int = R.layout.login_activity_community_select

    override fun initImmersionBar() {
        immersionBar = ImmersionBar.with(this).apply { statusBarDarkFont(true, 0.2f) }
        immersionBar?.init()
    }

    override fun initData() {
        super.initData()
        mPresenter.attachView(this)
        recyclerArea.layoutManager = LinearLayoutManager(this)
        adapter = CommunitySelectAdapter(R.layout.login_recycle_item_area_select, communities)
        recyclerArea.adapter = adapter

        // Runs before the first search so that selectedCommunity is already set when results are
        // marked.
        restoreSelectedCommunity()
        setupListeners()
        // The first query is whatever trimmed text the field holds; an empty query makes
        // showSearchResults show the stored-community row again.
        mPresenter.search(editSearchCommunity.text.toString().trim())
    }

    private fun restoreSelectedCommunity() {
        AccountPreferences.communityInfo?.let {
            this.selectedCommunity = it
            rlSelectCommunityContainer.visibility = View.VISIBLE
            tvCommunitySelected.text = it.name
            hasSelectedCommunity = true
        } ?: kotlin.run {
            rlSelectCommunityContainer.visibility = View.GONE
            imageBack.visibility = View.GONE
            hasSelectedCommunity = false
        }
    }

    override fun hideLoading() {
        dismissLoading2()
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun showSearchResults(data: List<CommunityInfo>) {
        // Empty results only add a toast and still fall through, so the list below is cleared.
        if (data.isEmpty()) {
            showToastById(R.string.main_no_community_data)
        }

        val community = editSearchCommunity.text.toString().trim()
        // The stored-community row is shown only for an empty query, and only if
        // AccountPreferences still holds a community; any non-empty query hides it.
        if (TextUtils.isEmpty(community)) {
            AccountPreferences.communityInfo?.let {
                rlSelectCommunityContainer.visibility = View.VISIBLE
            }
        } else {
            rlSelectCommunityContainer.visibility = View.GONE
        }

        communities.clear()
        communities.addAll(data)
        // Resets every flag on each refresh. For example, a stored id of 5 marks only the results
        // with id 5, and every other result becomes unselected.
        for (c in communities) {
            c.isSelected = c.id == selectedCommunity?.id
        }
        adapter.notifyDataSetChanged()
    }

    override fun showMessage(msg: String?) {
        showToast(msg ?: "")
    }

    /**
     * super is never called, so back never finishes this activity by itself; without a stored
     * community the press is swallowed.
     */
    override fun onBackPressed() {
        if (hasSelectedCommunity) {
            ParkRouter.openMainWithUrl(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    private fun setupListeners() {
        adapter.setOnItemClickListener(CommunityItemClickListener(this))

        imageBack.setOnClickListener(BackClickListener3(this))

        editSearchCommunity.setOnEditorActionListener(CommunitySearchActionListener(this))

        rlSelectCommunityContainer.setOnClickListener(CommunitySelectBackListener(this))
    }

    /**
     * Sends the hardware back key through onBackPressed and consumes it, so the default handling
     * that finishes the activity is skipped.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Hides the soft keyboard when the screen stops, but only if some view still has focus and
     * that view has a window token.
     */
    override fun onStop() {
        super.onStop()
        val imm = (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        if (imm.isActive && this.currentFocus != null) {
            if (this.currentFocus!!.windowToken != null) {
                imm.hideSoftInputFromWindow(this.currentFocus!!.windowToken,
                        InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }

    companion object {
        /**
         * Gives code outside the class access to the private lazy presenter; if it does not exist
         * yet, this call creates it.
         */
        fun presenterOf(owner: CommunitySelectActivity) = owner.mPresenter
    }
}
