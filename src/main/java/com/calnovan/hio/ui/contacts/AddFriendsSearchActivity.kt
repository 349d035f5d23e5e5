/*
 * Search screen for finding a business card by mobile number. Text changes reach
 * updateSearchState, which only at exactly eleven characters checks the number with PhoneValidator
 * and asks the presenter to query. The presenter answers through showBusinessCards or showError,
 * which rewrite searchResults (the list the adapter was built on) and refresh the adapter.
 * initData has to run first, since it attaches the presenter and creates the adapter that every
 * later step uses.
 */
package com.calnovan.hio.ui.contacts

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.PhoneValidator
import com.calnovan.hio.data.entity.QuerySimpleBusinessCardData
import com.calnovan.park.base.ui.BaseActivity
import kotlinx.android.synthetic.main.contacts_add_friends_search_activity.*

class AddFriendsSearchActivity : BaseActivity(), AddClickListener {

    // Lets code outside the class set searchText and then re-run the search check, in that order.
    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, AddFriendsSearchActivity::class.java)
        }

        fun setSearchText(activity: AddFriendsSearchActivity, text: String) {
            activity.searchText = text
        }

        fun onSearchTextChanged(activity: AddFriendsSearchActivity) = activity.updateSearchState()

    }

    // Assigned in initData; setupListeners and the result callbacks use it and would throw if
    // called before then.
    private lateinit var adapter: ContactsAddFriendsAdapter
    var searchText = ""
    // Results are written into this list in place and followed by notifyDataSetChanged.
    private val searchResults = mutableListOf<QuerySimpleBusinessCardData>()

    private val mPresenter by lazy {
        QuerySimpleBusinessCardPresenter()
    }


    override fun getLayoutId() = R.layout.contacts_add_friends_search_activity

    override fun initData() {
        super.initData()
        mPresenter.attachView(this)
        rySeachMobile.layoutManager = LinearLayoutManager(this)
        adapter = ContactsAddFriendsAdapter(searchResults)
        rySeachMobile.adapter = adapter

        setupListeners()
    }
    private fun setupListeners() {

        tvCancle.setOnClickListener(ActivityFinishListener(this))
        searchEditText.addTextChangedListener(SearchTextWatcher(this))
        adapter.listener = AddFriendsSearchItemListener(this)
    }


    private fun requestSearch() {
        mPresenter.apply {
            querySimpleBusinessCard(searchText)
        }

    }

    // A ten-character entry does nothing, an eleven-digit valid number shows the list and
    // searches, an invalid eleven-character entry shows a toast, and twelve or more characters
    // also do nothing.
    fun updateSearchState() {
        tvSearchNoResultTips.visibility = View.GONE
        if (TextUtils.isEmpty(searchText)) {
            rySeachMobile.visibility = View.GONE
        } else if (searchText.length == 11) {
            // 输入满 11 位手机号后才校验并搜索
            if (PhoneValidator.isMobileValid(searchText)) {
                rySeachMobile.visibility = View.VISIBLE
                requestSearch()
            } else {
                showToastById(R.string.contacts_please_input_validate_number)
            }
        }
    }

    override fun showBusinessCards(list: List<QuerySimpleBusinessCardData>) {
        searchResults.clear()
        searchResults.addAll(list)
        adapter.notifyDataSetChanged()
    }

    // Clears old results so that a failed query leaves the list empty.
    override fun showError(message: String) {
        showToast2(message)
        searchResults.clear()
        adapter.notifyDataSetChanged()
    }

    override fun hideLoading() {
        dismissLoading2()
    }

    override fun showLoading() {
        super.showLoading(null)
    }


    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }


}
