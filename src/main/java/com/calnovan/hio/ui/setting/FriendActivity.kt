/*
 * Friend list screen. After attaching to its presenter, it sets up the list and asks for friends,
 * and the presenter answers through showFriends, onFriendCancelled and showError. The friends list
 * backs the adapter and is edited in place, and refreshEmptyState switches between the list and
 * the empty layout after each change.
 */
package com.calnovan.hio.ui.setting

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.calnovan.hio.R
import com.calnovan.hio.data.user.FriendShareVO
import com.calnovan.hio.widget.SwipeItemLayout
import com.calnovan.park.base.ui.BaseActivity
import kotlinx.android.synthetic.main.setting_friend_activity.*

class FriendActivity : BaseActivity(), FriendListView {

    internal val mPresenter: FriendListPresenterImpl by lazy(FriendListPresenterFactory)
    private val friends = ArrayList<FriendShareVO>()
    private lateinit var mAdapter: FriendListAdapter

    override fun getLayoutId(): Int = R.layout.setting_friend_activity

    override fun initData() {
        super.initData()

        mPresenter.attachView(this)

        mFriendRecyclerView.layoutManager = LinearLayoutManager(this)
        mAdapter = FriendListAdapter(friends)
        // Item actions from the adapter go to FriendActivityItemListener, which holds this
        // activity.
        mAdapter.itemListener = FriendActivityItemListener(this)
        mFriendRecyclerView.addOnItemTouchListener(SwipeItemLayout.OnSwipeItemTouchListener(this))
        mFriendRecyclerView.adapter = mAdapter

        mPresenter.loadFriends()
    }

    override fun showFriends(list: List<FriendShareVO>) {
        friends.clear()
        // With an empty result the adapter is not notified; refreshEmptyState then hides the list
        // view and shows the empty layout.
        if (list.isNotEmpty()) {
            friends.addAll(list)
            mAdapter.notifyDataSetChanged()
        }
        refreshEmptyState()
    }

    override fun onFriendCancelled(id: String) {
        // Removes only the first friend with a matching mId; an unknown id leaves the list and
        // adapter unchanged.
        friends.find {
            it.mId == id
        }?.let {
            friends.remove(it)
            mAdapter.notifyDataSetChanged()
        }
        refreshEmptyState()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    override fun showError(msg: String) {
        showToast2(msg)
    }

    // Shows the list if any friend remains; otherwise hides it and shows the common empty layout
    // with the empty-friends text.
    private fun refreshEmptyState() {
        if (friends.isNotEmpty()) {
            mFriendRecyclerView.visibility = View.VISIBLE
            mCommonEmptyLayout.visibility = View.GONE
        } else {
            mCommonEmptyText.text = getString(R.string.setting_friend_empty)
            mFriendRecyclerView.visibility = View.GONE
            mCommonEmptyLayout.visibility = View.VISIBLE
        }
    }

    companion object FriendLauncher {

        fun createIntent(context: Context): Intent {
            return Intent(context, FriendActivity::class.java)
        }
    }
}
