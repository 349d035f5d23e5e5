/*
 * Shows the home conversation list and keeps it current as events arrive. onLazyLoad attaches the
 * presenter, builds the adapter over the fragment's own list and wires the buttons. The presenter
 * then pushes results back through showConversations, which refills that list in place. EventBus
 * delivers events only between onResume and onPause, and most handlers just ask the presenter to
 * reload.
 */
package com.calnovan.hio.ui.home

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.DisplayUtils
import com.calnovan.hio.common.utils.LogUtils
import com.calnovan.hio.data.chat.Conversation
import com.calnovan.hio.event.EMConnectionEvent
import com.calnovan.hio.event.ColleagueEvent
import com.calnovan.hio.event.GroupEvent
import com.calnovan.hio.event.ConversationUpdateEvent
import com.calnovan.hio.event.MessageListEvent
import com.calnovan.hio.event.MessageOidEvent
import com.calnovan.hio.im.ImSdkManager
import com.calnovan.hio.ui.chat.ChatActivity
import com.calnovan.hio.ui.chat.ChatSystemCmdMsgActivity
import com.calnovan.hio.ui.chat.GroupCreateActivity
import com.calnovan.hio.widget.SwipeItemLayout
import com.calnovan.hio.widget.dialog.DialogHomeAddFragment
import com.calnovan.hio.AppInfo
import com.calnovan.park.base.ui.BaseFragment
import kotlinx.android.synthetic.main.home_conversation_fragment.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ConversationFragment : BaseFragment(), ConversationView {

    companion object {
        fun newInstance() = ConversationFragment()
    }

    internal val mPresenter by lazy { ConversationPresenter() }

    /**
     * Set only in onLazyLoad, so reading it earlier from showConversations or onMessageCountEvent
     * throws, as lateinit does.
     */
    internal lateinit var adapter: ConversationAdapter

    /**
     * The same list object goes to the adapter; showConversations and onMessageCountEvent change
     * it in place and then notify the adapter.
     */
    private val conversations: MutableList<Conversation> = mutableListOf()

    /**
     * Mirrors onHiddenChanged; while true, onMessageEvent ignores its events.
     */
    private var hidden: Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.home_conversation_fragment
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        val self = this
        mPresenter.attachView(self)
        self.mConversationRecyclerView.layoutManager = LinearLayoutManager(self.activity)
        // The row size is 44dp in pixels, and a row click opens that conversation; the second
        // callback only returns true.
        self.adapter = ConversationAdapter(self.conversations, DisplayUtils.dpToPx(self.activity!!, 44f), {
            self.openConversation(it)
        }, {
            true
        })
        self.adapter.itemListener = ConversationActionHandler(self)
        self.mConversationRecyclerView.addOnItemTouchListener(SwipeItemLayout.OnSwipeItemTouchListener(self.activity!!))
        self.mConversationRecyclerView.adapter = self.adapter
        self.showConversations(ImSdkManager.instance.conversations)
        self.mConversationSearch.setOnClickListener(SearchClickListener(self))
        self.mConversationAdd.setOnClickListener(AddClickListener(self))
    }

    /**
     * Shows the add-menu dialog, with a HomeAddMenuListener handling the chosen option.
     */
    internal fun tryLazyLoad() {
        val listener = HomeAddMenuListener(this)
        val fragment = DialogHomeAddFragment.createInstance()
        fragment.setOnHomeAddListener(listener)
        fragment.show(childFragmentManager, "home_add_menu")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConnectionEvent(connection: EMConnectionEvent) {
        // Reloads only when the first row's isError equals the new connection state; for example,
        // isError true with isConnection true reloads. An empty list never reloads.
        if (conversations.isNotEmpty() && conversations[0].isError == connection.isConnection) {
            mPresenter.loadConversations()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConversationChange(colleague: ColleagueEvent) {
        mPresenter.loadConversations()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupEvent(group: GroupEvent) {
        // Only these memberCount values cause a reload; any other value is ignored.
        if (group.memberCount == 7 || group.memberCount == 8 || group.memberCount == 11 || group.memberCount == 6 || group.memberCount == 5) {
            mPresenter.loadConversations()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        this.hidden = hidden
        // Showing the fragment again reloads it, which picks up the updates that onMessageEvent
        // skipped while it was hidden.
        if (!hidden) {
            mPresenter.loadConversations()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageCountEvent(messageEvent: ConversationUpdateEvent) {
        // Only kind 2 carries a count; the conversation id comes from text, and a null text drops
        // the event.
        if (messageEvent.kind != 2) {
            return
        }

        var id: String? = null
        if (messageEvent.text != null) {
            id = messageEvent.text
        }
        if (id == null) {
            return
        }

        // The last conversation with a matching id gets the new count
        for (i in conversations.size - 1 downTo 0) {
            if (conversations[i].cId.equals(id)) {
                // extra replaces the count outright and only that row is redrawn; if no id
                // matches, nothing changes.
                conversations[i].unReadCount = messageEvent.extra
                adapter.notifyItemChanged(i)
                break
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageListEvent) {
        if (hidden) {
            return
        }
        if (messageEvent.position == 1 || messageEvent.position == 9 || messageEvent.position == 11) {
            mPresenter.loadConversations()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOrgEvent(orgEvent: MessageOidEvent) {
        if (orgEvent.position == 1) {
            mPresenter.loadConversations()
        }
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
        LogUtils.Logger.log("conversation onPause")
    }

    override fun onResume() {
        super.onResume()
        mPresenter.loadConversations()
        // The check avoids a second register call, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun openConversation(conversation: Conversation) {
        val context = activity
        // Nothing opens while detached from an activity or when the id is null.
        if (context != null) {
            val itemType = conversation.itemType
            val targetId = conversation.cId
            if (targetId == null) {
                return
            }

            // itemType chooses the screen; a type matching none of the three branches does
            // nothing.
            if (itemType == AppInfo.instance.singleChatType()) {
                startActivity(ChatActivity.createSingleChatIntent(context, targetId))
            } else if (itemType == AppInfo.instance.systemChatType()) {
                // A system conversation opens only when its id starts with one of these four
                // prefixes.
                if (!targetId.startsWith("cchiosys") && !targetId.startsWith("cchiowork") && !targetId.startsWith("cchiomsg") && !targetId.startsWith("cchioout")) {
                    return
                }

                startActivity(ChatSystemCmdMsgActivity.createIntent(context, targetId, itemType, conversation.name))
            } else if (itemType == AppInfo.instance.groupChatType()) {
                startActivity(ChatActivity.createGroupChatIntent(context, targetId))
            }
        }
    }

    override fun showConversations(conversations: List<Conversation>) {
        this.conversations.clear()

        // Zero or one conversation leaves the list empty and shows the empty layout; with two or
        // more, all of them are copied in and shown.
        if (conversations.size <= 1) {
            this.mConversationRecyclerView.visibility = View.GONE
            this.mCommonEmptyLayout.visibility = View.VISIBLE
        } else {
            this.conversations.addAll(conversations)
            this.mConversationRecyclerView.visibility = View.VISIBLE
            this.mCommonEmptyLayout.visibility = View.GONE
        }

        adapter.notifyDataSetChanged()
    }

    override fun showError(msg: String) {
        showToast(msg)
    }

    override fun openCreateGroup() {
        // The presenter calls this; activity!! throws if the fragment is detached.
        startActivity(GroupCreateActivity.createIntent(activity!!))
    }
}
