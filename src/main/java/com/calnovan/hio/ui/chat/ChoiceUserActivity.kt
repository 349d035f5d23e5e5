/*
 * Lets the user pick people from a list passed in through the intent, then opens group creation
 * with the checked ones. initData attaches the presenter, submits the incoming items and binds the
 * adapter. The presenter answers through showFlowUsers, which refills the shared items list. The
 * adapter, the select-all row and the next button all read that list. Entries with itemType 0 are
 * user entries, index 1 is the select-all row, and the presenter is detached in onDestroy.
 */
package com.calnovan.hio.ui.chat

import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.calnovan.hio.R
import com.calnovan.hio.data.disk.FlowUserItem
import com.calnovan.hio.data.msg.constant.SelectorEnum
import com.calnovan.hio.data.local.RLMTempUserHelper
import com.calnovan.hio.widget.TitleBar
import com.calnovan.park.base.ui.BaseActivity
import com.calnovan.park.base.utils.AccountHelper
import kotlinx.android.synthetic.main.chat_choice_user_activity.*

class ChoiceUserActivity : BaseActivity(), FlowUserView {

    internal val items = ArrayList<FlowUserItem>()
    internal lateinit var mAdapter: FlowUserAdapter
    private lateinit var extMsg: String
    // Built by FlowUserPresenterFactory on first use, which is the attachView call in initData.
    internal val mPresenter by lazy(FlowUserPresenterFactory)

    override fun initData() {
        super.initData()
        mPresenter.attachView(this)
        val thirdsIds = intent.getParcelableArrayListExtra<FlowUserItem>("third_ids")
        extMsg = intent.getStringExtra("ext_msg")
        mPresenter.submitFlowUsers(thirdsIds)

        // The adapter holds this same items list object, so later changes from showFlowUsers
        // appear once notifyDataSetChanged runs.
        mUserRecyclerView.layoutManager = LinearLayoutManager(this)
        // A tap toggles the entry, then refreshes the select-all row and the next button so both
        // match the new check state.
        mAdapter = FlowUserAdapter(items, ChoiceUserToggleFunction(this))
        mUserRecyclerView.adapter = mAdapter
        bindListeners()
    }

    // The entry at position 1 is checked only while every user entry is checked
    internal fun updateSelectAllState() {
        // Example: for user entries CHECKED, CHECKED, NORMAL, any() finds the NORMAL one and the
        // row becomes NORMAL. With no user entries at all, any() is false and the row becomes
        // CHECKED. items must hold at least two entries, or items[1] throws.
        val notAllChecked = items.filter { it.itemType == 0 }.any { it.checkStatus == SelectorEnum.NORMAL.value }
        if (notAllChecked) {
            items[1].checkStatus = SelectorEnum.NORMAL.value
        } else {
            items[1].checkStatus = SelectorEnum.CHECKED.value
        }
    }

    // Every entry gets the same status, including the select-all row and any entry that is not a
    // user.
    internal fun setAllCheckStatus(status: Int) {
        for (item in items) {
            item.checkStatus = status
        }
    }

    internal fun updateNextButton() {
        // One CHECKED user entry is enough to enable the button. With none, it is disabled and
        // shows grey text on the disabled background.
        val selectedItems = items.filter { it.itemType == 0 }.any { it.checkStatus == SelectorEnum.CHECKED.value }
        if (!selectedItems) {
            mNextStepView.isEnabled = false
            mNextStepView.setTextColor(ContextCompat.getColor(this, R.color.color_999999))
            mNextStepView.setBackgroundResource(R.drawable.shape_btn_login_disabled)
        } else {
            mNextStepView.isEnabled = true
            mNextStepView.setTextColor(ContextCompat.getColor(this, R.color.app_white))
            mNextStepView.setBackgroundResource(R.drawable.shape_btn_login_normal)
        }
    }

    // Only checked user entries with a non-null imid are collected, and the current account's own
    // id from AccountHelper is always left out.
    private fun collectSelectedImids(): ArrayList<String> {
        val imids = arrayListOf<String>()
        for (item in items) {
            val imid = item.imid
            if (item.itemType == 0
                    && item.checkStatus == SelectorEnum.CHECKED.value
                    && imid != null
                    && imid != AccountHelper.getUserId()) {
                imids.add(imid)
            }
        }
        return imids
    }

    private fun bindListeners() {
        // Both the back arrow and the menu text close the screen without creating a group.
        mTitleBar.setBackListener(View.OnClickListener { finish() })
        mTitleBar.setMenuTextListener(View.OnClickListener { finish() })
        // Opens group creation with extMsg; the checked users are the members it starts with.
        mNextStepView.setOnClickListener(View.OnClickListener {
            // The ids go to RLMTempUserHelper first; the intent for the next screen carries only
            // extMsg.
            RLMTempUserHelper.getInstance().updateUserListCurrent(collectSelectedImids())
            val intent = GroupCreateActivity.createIntent(this, extMsg)
            startActivity(intent)
        })
    }

    override fun getLayoutId() = R.layout.chat_choice_user_activity

    override fun showFlowUsers(lists: List<FlowUserItem>) {
        items.clear()
        // An empty result still clears items and refreshes the adapter.
        if (!lists.isEmpty()) {
            items.addAll(lists)
        }
        mAdapter.notifyDataSetChanged()
    }

    override fun showError(error: String) {
        showToast2(error)
    }

    // When the presenter calls dismissLoading, this screen opens group creation with extMsg.
    override fun dismissLoading() {
        startActivity(GroupCreateActivity.createIntent(this, extMsg))
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    companion object {

        /**
         * The keys third_ids and ext_msg must match the ones initData reads.
         */
        fun createIntent(context: Context, thirdIds: ArrayList<FlowUserItem>, extMsg: String): Intent {
            val intent = Intent(context, ChoiceUserActivity::class.java)
            intent.putParcelableArrayListExtra("third_ids", thirdIds)
            intent.putExtra("ext_msg", extMsg)
            return intent
        }
    }

}
