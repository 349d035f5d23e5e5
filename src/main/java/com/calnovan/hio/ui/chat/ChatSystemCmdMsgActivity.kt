/*
 * Shows one system or command message conversation as a list and routes taps on its rows and
 * attachments to other screens. initData reads the launch extras, registers for EventBus, attaches
 * the presenter, marks the conversation read, then sets up the title bar menu and list and starts
 * the first load. The presenter answers through the ChatView3 callbacks, which replace or clear
 * the messages list. EventBus MessageListEvents append or remove single entries. Every change to
 * messages is followed by notifyDataSetChanged. onDestroy detaches the presenter and unregisters
 * from EventBus, undoing what initData set up.
 */
package com.calnovan.hio.ui.chat

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import com.calnovan.hio.ChatIdFactory
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.CipherUtils
import com.calnovan.hio.common.utils.ResumeChecker
import com.calnovan.hio.data.msg.attachment.AttendanceAttachment
import com.calnovan.hio.data.msg.attachment.CrmAttachment
import com.calnovan.hio.data.msg.attachment.LikeAttachment
import com.calnovan.hio.data.msg.attachment.MeettingAttachment
import com.calnovan.hio.data.msg.attachment.ModuleAttachment
import com.calnovan.hio.data.msg.attachment.MsgAttachment
import com.calnovan.hio.data.msg.attachment.MyCourseAttachment
import com.calnovan.hio.data.msg.attachment.NewsAttachment
import com.calnovan.hio.data.msg.attachment.PendAttachment
import com.calnovan.hio.data.msg.attachment.ProjectAttachment
import com.calnovan.hio.data.msg.attachment.SchedulerAttachment
import com.calnovan.hio.data.msg.attachment.SportRankingAttachment
import com.calnovan.hio.data.msg.attachment.TaskAttachment
import com.calnovan.hio.data.msg.model.IMMessage
import com.calnovan.hio.event.ColleagueEvent
import com.calnovan.hio.event.MessageListEvent
import com.calnovan.hio.ui.attendance.AttendanceActivity
import com.calnovan.hio.ui.contacts.AddFriendsMainActivity
import com.calnovan.hio.ui.home.BrowserActivity
import com.calnovan.hio.ui.schedule.ScheduleEditActivity
import com.calnovan.hio.ui.sports.RankingActivity
import com.calnovan.hio.widget.dialog.DialogConfirmFragment
import com.calnovan.hio.widget.dialog.OnConfirmListener
import com.calnovan.park.base.ui.BaseActivity
import kotlinx.android.synthetic.main.chat_system_cmd_msg_activity.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChatSystemCmdMsgActivity : BaseActivity(), ChatView3, ChatAdapter.OnMsgActionListener, ChatAdapter.OnItemClickListener {

    override fun getLayoutId(): Int {
        return R.layout.chat_system_cmd_msg_activity
    }

    /**
     * Builds the launch intent; its extra keys must match the ones initData reads. The internal
     * accessors hand private state to other code in the module.
     */
    companion object IntentBuilder {
        /**
         * A null title is stored as is; initData then leaves the title bar text unchanged, because
         * TextUtils.isEmpty is true for null.
         */
        fun createIntent(context: Context, conversationId: String, chatType: Int, title: String?, serverTime: Long = 0) =
                Intent(context, ChatSystemCmdMsgActivity::class.java).apply {
                    putExtra("conversation_id", conversationId)
                    putExtra("chat_type", chatType)
                    putExtra("server_time", serverTime)
                    putExtra("title", title)
                }

        internal fun setKeyword(activity: ChatSystemCmdMsgActivity, keyword: String) {
            activity.keyword = keyword
        }

        internal fun presenterOf(activity: ChatSystemCmdMsgActivity): ChatMessagePresenter = activity.mPresenter

        internal fun getConversationId(activity: ChatSystemCmdMsgActivity): String = activity.conversationId

        /**
         * Returns the live list object itself, so a caller that changes it must also notify the
         * adapter or the screen goes stale.
         */
        internal fun getMessages(activity: ChatSystemCmdMsgActivity): MutableList<IMMessage> = activity.messages

        internal fun getAdapter(activity: ChatSystemCmdMsgActivity): ChatAdapter = activity.adapter
    }

    /** The text of the filter last picked in the options dialog, shown as its selection. */
    internal var keyword = ""

    /**
     * Alias for mPresenter; reading either one creates the lazy presenter on first access.
     */
    internal val presenter: ChatMessagePresenter
        get() = mPresenter

    /**
     * Set in initData; reading it before then throws UninitializedPropertyAccessException.
     */
    internal lateinit var conversationId: String
    private lateinit var adapter: ChatAdapter
    private val mPresenter by lazy { ChatMessagePresenter() }
    /**
     * Replaced from the intent in initData; the cchiomsg menu action compares it with
     * ChatIdFactory.defaultType().
     */
    private var chatType: Int = ChatIdFactory.initialType()
    /**
     * Kept in display order, so index size - 1 is the bottom row that the scroll calls target.
     */
    private val messages = mutableListOf<IMMessage>()
    private var serverTime = 0L
    private lateinit var layoutManager: LinearLayoutManager

    /**
     * attachView runs before markAsRead and the first load, so the presenter has a view before any
     * call made from here.
     */
    override fun initData() {
        super.initData()
        EventBus.getDefault().register(this)
        mPresenter.attachView(this)
        val title = intent.getStringExtra("title")
        if (!TextUtils.isEmpty(title)) {
            mTitleBar.setTitleText(title)
        }

        conversationId = intent.getStringExtra("conversation_id")
        serverTime = intent.getLongExtra("server_time", 0L)
        chatType = intent.getIntExtra("chat_type", ChatIdFactory.defaultType())

        mPresenter.markAsRead(conversationId)

        // Despite its name, this sets up the title bar and the list and starts the first load. It
        // must run after conversationId and chatType are read.
        isWindowTranslucent()
    }

    private fun isWindowTranslucent() {
        // Both icons are hidden first, and only the three prefixes below show the first icon
        // again. An id starting "cchiomsg" shows it; any other id keeps it hidden, though the
        // listener is still installed.
        mTitleBar.setMenuImageTwoVisible(false)
        mTitleBar.setMenuImageVisible(false)
        when {
            conversationId.startsWith("cchiowork") -> mTitleBar.setMenuImageVisible(true)
            conversationId.startsWith("cchiomsg") -> mTitleBar.setMenuImageVisible(true)
            conversationId.startsWith("cchioout") -> mTitleBar.setMenuImageVisible(true)
        }


        // Routes the click by the same prefixes. For cchiomsg, a chatType equal to defaultType
        // opens AddFriendsMainActivity and any other type opens the threads list. For cchioout,
        // the current user's sync is compared with Software.DingDing.des, and the !! throws if
        // there is no current user.
        mTitleBar.setMenuImageListener(View.OnClickListener { v ->
            when {
                conversationId.startsWith("cchiomsg") -> if (chatType == ChatIdFactory.defaultType()) {
                    startActivity(AddFriendsMainActivity.createIntent(this))
                } else {
                    startActivity(ThreadsListActivity.Launcher.intent(this, conversationId))
                }
                conversationId.startsWith("cchiowork") -> startActivity(MessageContactActivity.createIntent(this, conversationId))
                conversationId.startsWith("cchioout") -> if (TextUtils.equals(Software.DingDing.des, Account.getCurrentUser()!!.sync)) {
                    startActivity(DingdingContactActivity.createIntent(this))
                } else {
                    startActivity(FriendContactActivity.createIntent(this))
                }
            }
        })
        // The second menu icon stays hidden and has no action
        mTitleBar.setMenuTwoImageListener(View.OnClickListener { })
        layoutManager = LinearLayoutManager(this);
        recyclerView.layoutManager = layoutManager
        // The adapter is built on the messages list, which the callbacks below change in place.
        adapter = ChatAdapter(messages)
        adapter.setItemListener(this)
        recyclerView.adapter = adapter;
        adapter.setModuleListener(ModuleActionHandler())
        adapter.setMsgListener(this)
        // The first load; its results arrive through showMessages.
        mPresenter.loadMessageList(conversationId, 0L, -1, reverse = false)

    }


    /**
     * Requests 10 items from time 0 with an empty string argument.
     */
    override fun loadMore() {
        mPresenter.loadMessageList(conversationId, 0L, 10, "", false)
    }

    override fun showMessage(message: String) {
        showToast2(message)
    }

    override fun showError(errorMessage: String?) {
        errorMessage?.let {
            showToast2(it)
        }
    }

    /**
     * Replaces the whole list. The bottom check runs before the clear, because messages.size
     * changes afterwards. Example: with 20 items and row 19 fully visible, isBottom is true, so
     * after a reload of 25 the view scrolls to 24. If the user had scrolled up to row 12, the view
     * stays put.
     */
    override fun showMessages(list: List<IMMessage>) {
        val isBottom = isLastItemVisible()
        messages.clear()
        messages.addAll(list)
        adapter.notifyDataSetChanged()
        // With zero or one item there is nothing to scroll to.
        if (isBottom && messages.size > 1) {
            recyclerView.scrollToPosition(messages.size - 1)
        }

    }

    override fun hideLoading() {
        dismissLoading2()
    }

    override fun onRecordsCleared() {
        messages.clear()
        adapter.notifyDataSetChanged()
    }

    /**
     * Passes type as the effectiveness flag and cid as the URL to open.
     */
    override fun onSettingLoaded(type: String, cid: String) = handleCheckResult(type, cid)

    /**
     * Reloads only when the change is for this conversation; changes to other conversations are
     * ignored.
     */
    override fun onTopChanged(fromCid: String) {
        if (fromCid == conversationId) {
            mPresenter.loadMessageList(conversationId, 0L, -1, reverse = false)
        }
    }

    /**
     * Shows the conversation id itself as the toast text.
     */
    override fun onDisturbChanged(fromCid: String) = showMessage(fromCid)

    override fun onSendStateUpdated() {
        adapter.notifyDataSetChanged()
    }

    /**
     * With 10 messages and row 8 as the last fully visible, 8 >= 9 is false. With an empty list,
     * size - 1 is -1, and RecyclerView's NO_POSITION (-1) also makes the result true.
     */
    private fun isLastItemVisible(): Boolean {
        // 获取最后一个完全显示的ItemPosition
        val lastVisibleItemPosition = (recyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
        return lastVisibleItemPosition >= messages.size - 1
    }


    /**
     * Event types 1 and 3 close the screen; any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConversationChange(event: ColleagueEvent) {
        when (event.type) {
            1 -> finish()
            3 -> finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * EventBus delivers this on the main thread, so the list and adapter are touched only there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageListEvent) {
        val position = event.position
        val msgs = event.imMessages
        // 1: new messages arrived, 11: a message was deleted by id
        when (position) {
            1 -> {
                appendMessages(msgs)
            }
            11 -> {
                val msgId = event.text
                // A null text is passed on as an empty string.
                removeMessageById(msgId ?: "")
            }
        }
    }

    /**
     * Linear search that removes only the first message with that id. The adapter is notified only
     * when a match is found.
     */
    private fun removeMessageById(msgId: String) {
        var index = -1
        var i = 0
        for (msg in messages) {
            if (msg.msgId == msgId) {
                index = i
                break
            }
            i++
        }
        if (index != -1) {
            messages.removeAt(index)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Skips messages from other conversations. For each matching message, it marks the
     * conversation read, inserts the message and re-sorts. The bottom check runs before the
     * insert, so a user who was at the bottom stays at the bottom. markAsRead runs once per
     * matching message, not once per batch.
     */
    private fun appendMessages(msgs: List<IMMessage>) {
        for (msg in msgs) {
            if (!isSameConversation(msg)) {
                continue
            }

            val needScrollToBottom = isLastItemVisible()

            mPresenter.markAsRead(conversationId)
            // Each matching message adds only itself; the sort that follows keeps the
            // list in server-time order.
            messages.add(0, msg)
            if (messages.size > 1) {
                messages.sortWith(ServerTimeComparator())
            }
            adapter.notifyDataSetChanged()

            if (needScrollToBottom && messages.size > 1) {
                recyclerView.scrollToPosition(messages.size - 1)
            }

        }
    }


    /**
     * Equivalent to conversationId == message.conversationId.
     */
    private fun isSameConversation(message: IMMessage): Boolean {
        return !(conversationId != message.conversationId)
    }

    /**
     * Tapping a message row only offers to delete it.
     */
    override fun onMessageClick(position: Int, imMessage: IMMessage) {
        confirmDelete(imMessage)
    }

    private fun confirmDelete(message: IMMessage) {
        val dialogFragment = DialogConfirmFragment.createInstance(getString(R.string.chat_msg_delete_confirm))
        dialogFragment.setOnConfirmListener(object : OnConfirmListener {
            override fun onEnsure() {
                // If msgId is null, the return exits onEnsure without calling the presenter.
                mPresenter.deleteMessage(message.msgId ?: return)
            }
        })
        dialogFragment.show(supportFragmentManager, "delete_msg")
    }

    /**
     * Ranking and like attachments open the ranking screen, and schedules open the edit screen
     * with type 3. Attendance type 3 opens the decoded mobileUrl in the browser; other attendance
     * types open the attendance screen. The web-module attachments ask the presenter to check the
     * company first, and the answer returns through handleCheckResult. Attachment types not listed
     * here do nothing.
     */
    override fun onMsgClick(position: Int, msgAttachment: MsgAttachment) {
        when (msgAttachment) {
            is SportRankingAttachment -> {
                startActivity(RankingActivity.Launcher.createIntent(this, time = msgAttachment.sendTime, tendId = msgAttachment.tendId))
            }
            is LikeAttachment -> {
                startActivity(RankingActivity.Launcher.createIntent(this, msgAttachment.praiseUid, msgAttachment.sendTime, msgAttachment.tendId))
            }
            is SchedulerAttachment -> {
                val intent = ScheduleEditActivity.createIntent(this, msgAttachment.scheduleId, msgAttachment.tendId, type = 3, beginTime = msgAttachment.beginTime, endTime = msgAttachment.endTime)
                startActivity(intent)
            }
            is AttendanceAttachment -> {
                if (msgAttachment.type == 3) {
                    startActivity(BrowserActivity.IntentFactory.createIntent(this, CipherUtils.decodeUrl(msgAttachment.mobileUrl)))
                } else {
                    startActivity(AttendanceActivity.Launcher.createIntentForTenant(this, msgAttachment.tendId))
                }
            }
            is CrmAttachment -> {
                // When the attachment has no tendId, the tendId query parameter from mobileUrl is
                // used. A null URL is read as an empty string, but the decoded URL is still built
                // from the original value. The same fallback repeats in each branch below.
                if (msgAttachment.tendId.isNullOrEmpty()) {
                    mPresenter.checkCompanyEffective(CipherUtils.getUrlParam(msgAttachment.mobileUrl ?: "", "tendId"), CipherUtils.decodeUrl(msgAttachment.mobileUrl))
                } else {
                    mPresenter.checkCompanyEffective(msgAttachment.tendId, CipherUtils.decodeUrl(msgAttachment.mobileUrl))
                }
            }
            is NewsAttachment -> {
                if (msgAttachment.tendId.isNullOrEmpty()) {
                    mPresenter.checkCompanyEffective(CipherUtils.getUrlParam(msgAttachment.mobileUrl ?: "", "tendId"), CipherUtils.decodeUrl(msgAttachment.mobileUrl))
                } else {
                    mPresenter.checkCompanyEffective(msgAttachment.tendId, CipherUtils.decodeUrl(msgAttachment.mobileUrl))
                }
            }
            is PendAttachment -> {
                if (msgAttachment.tendId.isNullOrEmpty()) {
                    mPresenter.checkCompanyEffective(CipherUtils.getUrlParam(msgAttachment.mobileUrl ?: "", "tendId"), CipherUtils.decodeUrl(msgAttachment.mobileUrl))
                } else {
                    mPresenter.checkCompanyEffective(msgAttachment.tendId, CipherUtils.decodeUrl(msgAttachment.mobileUrl))
                }
            }
            is ProjectAttachment -> {
                if (msgAttachment.tendId.isNullOrEmpty()) {
                    mPresenter.checkCompanyEffective(CipherUtils.getUrlParam(msgAttachment.mobileUrl ?: "", "tendId"), CipherUtils.decodeUrl(msgAttachment.mobileUrl))
                } else {
                    mPresenter.checkCompanyEffective(msgAttachment.tendId, CipherUtils.decodeUrl(msgAttachment.mobileUrl))
                }
            }
            is TaskAttachment -> {
                if (msgAttachment.tendId.isNullOrEmpty()) {
                    mPresenter.checkCompanyEffective(CipherUtils.getUrlParam(msgAttachment.mobileUrl ?: "", "tendId"), CipherUtils.decodeUrl(msgAttachment.mobileUrl))
                } else {
                    mPresenter.checkCompanyEffective(msgAttachment.tendId, CipherUtils.decodeUrl(msgAttachment.mobileUrl))
                }
            }
            is MeettingAttachment -> {
                if (msgAttachment.tendId.isNullOrEmpty()) {
                    mPresenter.checkCompanyEffective(CipherUtils.getUrlParam(msgAttachment.mobileUrl ?: "", "tendId"), CipherUtils.decodeUrl(msgAttachment.mobileUrl))
                } else {
                    mPresenter.checkCompanyEffective(msgAttachment.tendId, CipherUtils.decodeUrl(msgAttachment.mobileUrl))
                }
            }
            is MyCourseAttachment -> {
                if (msgAttachment.tendId.isNullOrEmpty()) {
                    mPresenter.checkCompanyEffective(CipherUtils.getUrlParam(msgAttachment.mobileUrl ?: "", "tendId"), CipherUtils.decodeUrl(msgAttachment.mobileUrl))
                } else {
                    mPresenter.checkCompanyEffective(msgAttachment.tendId, CipherUtils.decodeUrl(msgAttachment.mobileUrl))
                }
            }
        }

    }

    /**
     * The string is decoded before use, so the browser gets the plain URL.
     */
    override fun onMsgStringAction(content: String) {
        val decode = CipherUtils.decodeUrl(content)
        startActivity(BrowserActivity.IntentFactory.createIntent(this, decode))
    }

    /**
     * Only the exact string "0" shows the timeout toast; any other value opens the URL.
     */
    override fun handleCheckResult(isEffective: String, url: String) {
        if (TextUtils.equals(isEffective, "0")) {
            showToast2(getString(R.string.work_tenant_company_time_out))
        } else {
            startActivity(BrowserActivity.IntentFactory.createIntent(this, url))
        }
    }

    /**
     * Each action shows the loading indicator, which stays up until the presenter calls
     * hideLoading.
     */
    inner class ModuleActionHandler : ChatAdapter.OnModuleActionListener {
        override fun onModuleClick(position: Int, msgAttachment: ModuleAttachment, msgId: String) {
            // Sets the passed attachment's type to 2 before the request; onModuleConfirm uses 3.
            // The attachment object itself is changed, not a copy.
            msgAttachment.type = 2
            showLoading2()
            mPresenter.acceptInvite(msgAttachment, msgId, conversationId)
        }

        override fun onModuleLongClick(position: Int, msgAttachment: ModuleAttachment, msgId: String) {
            showLoading2()
            // Null invite fields are sent as empty strings.
            mPresenter.sendParkInvite(msgId, msgAttachment.sendTendId ?: "", msgAttachment.sendParkId ?: "", msgAttachment.tendId ?: "", msgAttachment.typeFlag ?: "")
        }

        override fun onModuleConfirm(position: Int, msgAttachment: ModuleAttachment, msgId: String) {
            msgAttachment.type = 3
            showLoading2()
            mPresenter.acceptInvite(msgAttachment, msgId, conversationId)
        }

    }

    override fun onResume() {
        super.onResume()
        // Runs the shared resume check each time the screen returns to the foreground.
        ResumeChecker.getInstance().check()
    }
}
