/*
 * Shows who liked a sports record. newIntent packs "time" and "tendId", and initData reads them
 * back, wires the list and asks SportsPresenter for the likes. showPraiseList refills the shared
 * praiseList and then switches between the list and the empty layout.
 */
package com.calnovan.hio.ui.sports

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.calnovan.hio.R
import com.calnovan.hio.data.sports.SportMinePraiseList
import com.calnovan.hio.widget.ContactsCommonDivider
import com.calnovan.park.base.ui.BaseActivity
import kotlinx.android.synthetic.main.sports_friend_like_activity.*

class FriendLikeActivity : BaseActivity(), SportsView {
    private val mPresenter by lazy { SportsPresenter() }

    // This is the list handed to PraiseListAdapter. It is a val and only changed in place, so the
    // adapter and this screen share one instance.
    private val praiseList = ArrayList<SportMinePraiseList>()
    private lateinit var mAdapter: PraiseListAdapter
    private var tendId: String? = null
    // The list shows when praiseList has items. When praiseList is empty, mEmptyLayout shows with
    // the empty-likes text.
    private fun isWindowTranslucent() {
        if (praiseList.isNotEmpty()) {
            mFriendLikeRecyclerView.visibility = View.VISIBLE
            mEmptyLayout.visibility = View.GONE
        } else {
            mCommonEmptyText.text = getString(R.string.cc_sports_friend_like_empty)
            mFriendLikeRecyclerView.visibility = View.GONE
            mEmptyLayout.visibility = View.VISIBLE
        }
    }

    companion object {
        /**
         * Both extras may be null, and initData reads them back under the same keys.
         */
        fun newIntent(context: Context, time: String?, tendId: String?): Intent {
            val intent: Intent = Intent(context, FriendLikeActivity::class.java)
            intent.putExtra("time", time)
            intent.putExtra("tendId", tendId)
            return intent
        }
    }

    override fun getLayoutId() = R.layout.sports_friend_like_activity
    // For an empty result the list stays cleared, no notify is made, and the empty layout is
    // shown.
    override fun showPraiseList(list: List<SportMinePraiseList>) {
        praiseList.clear()
        if (!list.isEmpty()) {
            praiseList.addAll(list)
            mAdapter.notifyDataSetChanged()
        }
        isWindowTranslucent()
    }

    override fun initData() {
        super.initData()
        val time = intent.getStringExtra("time")
        tendId=intent.getStringExtra("tendId")
        // The presenter is attached and mAdapter is set before loadFriendLikes. showPraiseList
        // uses both, and the lateinit mAdapter throws if it is read unset.
        mPresenter.attachView(this)
        mFriendLikeRecyclerView.layoutManager = LinearLayoutManager(this)
        mAdapter = PraiseListAdapter(praiseList)
        mFriendLikeRecyclerView.adapter = mAdapter
        mFriendLikeRecyclerView.addItemDecoration(ContactsCommonDivider(this, 0))
        mPresenter.loadFriendLikes(time, tendId)
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    override fun showError(msg: String) {
        showToast2(msg)
    }
}
