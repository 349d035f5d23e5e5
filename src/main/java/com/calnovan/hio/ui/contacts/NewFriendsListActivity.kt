/*
 * Lists friend invitations in swipeable rows and keeps each invitation's state up to date.
 * initData builds the adapter over friendItems before the first load, because showFriendList
 * refreshes that lateinit adapter. NewFriendsPresenter2 delivers the list to showFriendList, which
 * then marks the invites read. The outcome for a single invite arrives through showNewFriends or
 * showErrorWithFriends, which rewrite that entry's state in place. A FriendInvitedEvent triggers a
 * full reload.
 */
package com.calnovan.hio.ui.contacts

import android.support.v7.widget.LinearLayoutManager
import com.calnovan.hio.R
import com.calnovan.hio.data.entity.NewFriendItem
import com.calnovan.hio.data.entity.NewFriendsBean
import com.calnovan.hio.event.FriendInvitedEvent
import com.calnovan.hio.widget.SwipeItemLayout
import com.calnovan.park.base.ui.BaseActivity
import kotlinx.android.synthetic.main.contacts_activity_new_friends_list.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 新好友邀请列表页
 */
class NewFriendsListActivity : BaseActivity(), NewFriendsView {

    private val mPresenter: NewFriendsPresenter2 by lazy {
        NewFriendsPresenter2()
    }
    internal val presenterDelegate get() = mPresenter

    override fun getLayoutId(): Int {
        return R.layout.contacts_activity_new_friends_list
    }

    val friendItems = mutableListOf<NewFriendItem>()
    lateinit var adapter: NewFriendsAdapter

    override fun initData() {
        super.initData()

        mPresenter.attachView(this)
        EventBus.getDefault().register(this)

        recyclerViewNewFriends.layoutManager = LinearLayoutManager(this)
        adapter = NewFriendsAdapter(this, friendItems)
        recyclerViewNewFriends.addOnItemTouchListener(SwipeItemLayout.OnSwipeItemTouchListener(this))
        recyclerViewNewFriends.adapter = adapter

        // 绑定adapter事件
        bindAdapterListener()

        // Starts the first load; it must come after the adapter setup above.
        resetScreenOrientation()
    }

    override fun showFriendList(list: List<NewFriendItem>) {
        friendItems.clear()
        friendItems.addAll(list)
        adapter.notifyDataSetChanged()

        // Invites are marked read only after the list has been displayed.
        mPresenter.setInviteReaded()
    }

    override fun showErrorWithFriends(s: String?, contacts: NewFriendsBean) {
        if (s != null) {
            showToast2(s)
        }
        // Only items of type 1 are cast to NewFriendsBean; the entry whose mid matches
        // contacts.mid gets the ADDED state.
        friendItems.filter {
            1 == it.getItemType()
        }.forEach {
            (it as NewFriendsBean).apply {
                if (mid == contacts.mid) {
                    inviteFriendState = "CONTACTS_INVITE_FRIEND_ADDED"
                }
            }
        }
        adapter.notifyDataSetChanged()
    }

    override fun showNewFriends(contacts: NewFriendsBean) {
        // Same type-1 filter and mid match as in showErrorWithFriends, but the matching entry gets
        // the EXPIRED state.
        friendItems
                .filter { 1 == it.getItemType() }
                .forEach {
                    (it as NewFriendsBean).apply {
                        if (mid == contacts.mid) {
                            inviteFriendState = "CONTACTS_INVITE_FRIEND_EXPIRED"
                        }
                    }
                }
        adapter.notifyDataSetChanged()
    }

    override fun showError(s: String?) {
        if (s != null) {
            showToast2(s)
        }
    }

    override fun hideLoading() {
        dismissLoading2()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        mPresenter.detachView()
    }

    /**
     * 收到新邀请之后
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageCountEvent(event: FriendInvitedEvent) {
        mPresenter.loadNewFriends()
    }

    private fun resetScreenOrientation() {
        mPresenter.loadNewFriends()
    }

    private fun bindAdapterListener() {
        adapter.setListener(NewFriendsActionListener(this))
    }
}
