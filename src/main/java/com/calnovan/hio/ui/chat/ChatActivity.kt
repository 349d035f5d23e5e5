/*
 * Runs one chat conversation, single or group, whose id comes from the launching intent. Older
 * history is loaded a page at a time through the presenter into `messages`, which is the same list
 * object the adapter draws. EventBus events then add, replace, remove or clear entries in that
 * list, and each change is followed by an adapter notify call. Text, voice, images, files,
 * locations and videos go out through ChatMessageSender, and picked content comes back through
 * onActivityResult by request code. A forward stores the message and a random select code, and
 * only the ForwardingResultEvent carrying that code resends it to each chosen target.
 */
package com.calnovan.hio.ui.chat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import com.lqr.audio.AudioRecordManager
import com.calnovan.hio.ChatType
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.AtUserSpanUtils
import com.calnovan.hio.common.utils.FileUtils
import com.calnovan.hio.common.utils.LogUtils
import com.calnovan.hio.common.utils.MeetingCheckUtils
import com.lqr.audio.AudioPlayManager as VoicePlayer
import com.calnovan.hio.data.chat.ChatApp
import com.calnovan.hio.data.chat.ChatVideoFlowItem
import com.calnovan.hio.data.entity.ForwardingMsg
import com.calnovan.hio.data.local.AtMessageHelper
import com.calnovan.hio.data.local.RLMGroupHelper
import com.calnovan.hio.data.local.RLMUserHelper
import com.calnovan.hio.data.msg.attachment.FileAttachment
import com.calnovan.hio.data.msg.attachment.ImageAttachment
import com.calnovan.hio.data.msg.attachment.LocationAttachment
import com.calnovan.hio.data.msg.attachment.VideoAttachment
import com.calnovan.hio.data.msg.attachment.VoiceAttachment
import com.calnovan.hio.data.msg.constant.MsgDirectionEnum
import com.calnovan.hio.data.msg.constant.MsgTypeEnum
import com.calnovan.hio.data.msg.model.IMMessage
import com.calnovan.hio.data.org.OrgMember
import com.calnovan.hio.data.user.MyInfoDTO
import com.calnovan.hio.data.user.User
import com.calnovan.hio.event.CooperateCompanyEvent
import com.calnovan.hio.event.ForwardingResultEvent
import com.calnovan.hio.event.GroupEvent
import com.calnovan.hio.event.IMError
import com.calnovan.hio.event.MessageListEvent
import com.calnovan.hio.event.MessageOidEvent
import com.calnovan.hio.event.MessageReadEvent
import com.calnovan.hio.im.ChatMessageSender
import com.calnovan.hio.service.OrgUpdateService
import com.calnovan.hio.service.SyncScheduler
import com.calnovan.hio.ui.audio.OpenVideoConferencingDialog
import com.calnovan.hio.ui.audio.conference.ConferenceHelper
import com.calnovan.hio.ui.audio.model.MeetingInfo
import com.calnovan.hio.ui.contacts.BusinessCardActivity
import com.calnovan.hio.ui.contacts.ContactsSelectActivity
import com.calnovan.hio.ui.disk.CloudTurnStorageActivity
import com.calnovan.hio.widget.dialog.DialogChatTextViewFragment
import com.calnovan.hio.widget.dialog.DialogChatVideoCompanyListFragment
import com.calnovan.hio.widget.dialog.DialogConfirmFragment
import com.calnovan.hio.widget.dialog.DialogMsgLongClickFragment
import com.calnovan.hio.widget.dialog.DialogResendFragment
import com.calnovan.hio.widget.dialog.DialogSendFileFragment
import com.calnovan.hio.widget.keyboard.AppGridView
import com.calnovan.hio.widget.keyboard.OnAppClickListener
import com.calnovan.hio.widget.keyboard.EmojiCommonUtils
import com.calnovan.park.base.ui.BaseActivity
import com.calnovan.park.base.utils.AccountHelper
import com.yanzhenjie.permission.AndPermission
import kotlinx.android.synthetic.main.chat_activity.*
import java.io.File
import java.util.ArrayList
import java.util.UUID
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import sj.keyboard.widget.FuncLayout

class ChatActivity : BaseActivity(), ChatView2, FuncLayout.OnFuncKeyBoardListener, MessageActionListener {
    /**
     * Built on first access, attached to this activity as its view in initData and detached in
     * onDestroy; the activity receives its results through the ChatView2 callbacks.
     */
    internal val mPresenter by lazy(ForwardPresenterFactory)
    /**
     * Returns the same instance as mPresenter, not a second presenter.
     */
    internal val chatPresenter get() = mPresenter
    /**
     * Set from the "conversation_id" extra. Every event handler compares against it, so events for
     * other conversations are ignored.
     */
    internal lateinit var conversationId: String
    private lateinit var layoutManager: LinearLayoutManager
    internal lateinit var mAdapter: ChatAdapter2
    /**
     * A value above 0 makes the first loadMessages request messages by that time with a count of
     * 0; showMessages sets it back to 0 so that later pulls page normally.
     */
    private var serverTime: Long = 0

    private var newMessageArrived = false
    /**
     * True only until the first ordinary page arrives, so that page scrolls to the bottom instead
     * of keeping the current position.
     */
    private var initialLoad = false
    private lateinit var title: String
    /**
     * Text from the "ext_msg" extra, placed in the input box by initInputBar when it is not empty.
     */
    private lateinit var extMsg: String

    override fun getLayoutId() = R.layout.chat_activity

    /**
     * Compared with ChatType.SINGLE and ChatType.GROUP values to choose title, menu, sync and
     * @-mention behaviour.
     */
    internal var chatType = ChatType.SINGLE.value
    /**
     * Ordered oldest first: older pages are inserted at index 0 and new messages are appended. The
     * adapter holds this same list, so any change here needs a notify call before the next layout.
     */
    internal var messages = ArrayList<IMMessage>()
    /**
     * The order matters. Intent extras are read before resetScreenOrientation2, which uses
     * conversationId, title and chatType. The presenter is attached before initChatList, because
     * initChatList starts the first loadMessages.
     */
    override fun initData() {
        super.initData()
        EventBus.getDefault().register(this)
        conversationId = intent.getStringExtra("conversation_id")
        serverTime = intent.getLongExtra("server_time", 0)
        chatType = intent.getIntExtra("chat_type", ChatType.SINGLE.value)
        title = intent.getStringExtra("title") ?: ""
        extMsg = intent.getStringExtra("ext_msg") ?: ""
        resetScreenOrientation2()
        mPresenter.attachView(this)
        initChatList()
        initInputBar()
        initAudioRecorder()
        // The floating meeting button asks for storage, camera and audio permissions, then loads
        // the video flows; showVideoFlowItems handles the result.
        mchatMeetingFloat.setOnClickListener {
            startMeetingWithPermissionCheck()
        }
        registerMeetingListener()
    }

    /**
     * Configures the shared recorder singleton through the application context, with a cap of 60
     * and the app's audio directory. The voice button's touches go to AudioTouchListener and the
     * recorder's callbacks go to RecordAudioPopup. onDestroy clears that listener again.
     */
    private fun initAudioRecorder() {
        AudioRecordManager.getInstance(applicationContext).setMaxVoiceDuration(60)
        AudioRecordManager.getInstance(applicationContext).setAudioSavePath(FileUtils.getAudioDir())
        mEkBar.btnVoice.setOnTouchListener(AudioTouchListener(this))
        AudioRecordManager.getInstance(applicationContext).setAudioRecordListener(RecordAudioPopup(this))
    }

    /**
     * Pulling to refresh loads the next older page. Starting a drag resets the input bar.
     * initialLoad is set before the first load so that showMessages scrolls that page to the
     * bottom.
     */
    private fun initChatList() {
        layoutManager = LinearLayoutManager(this)
        mAdapter = ChatAdapter2(this, messages)
        mAdapter.setItemListener(this)
        mChatRecyclerView.layoutManager = layoutManager
        mChatRecyclerView.adapter = mAdapter
        mChatSwipeRefreshLayout.setOnRefreshListener {
            loadMessages()
        }
        mChatRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    mEkBar.reset()
                }
            }
        })
        initialLoad = true
        loadMessages()
    }

    /**
     * True when the last fully visible row is at or past the last index. With 10 messages and row
     * 9 fully visible, 9 >= 9 gives true. With an empty list, the no-position value -1 meets -1
     * and also gives true.
     */
    private fun isAtBottom(): Boolean {
        return layoutManager.findLastCompletelyVisibleItemPosition() >= messages.size - 1
    }

    /**
     * Dispatches on event.position. 1 adds incoming messages, and 5 appends and always scrolls. 2,
     * 3, 8 and 10 replace entries by their own msgId. 7 and 9 replace the entry whose msgId equals
     * event.text. 11 removes by event.text. Any other code is ignored. It runs on the main thread
     * because it changes the adapter's list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageListEvent) {
        val list = event.imMessages
        when (event.position) {
            1 -> addNewMessages(list)
            2 -> refreshMessages(list)
            3 -> updateMessages(list)
            5 -> appendMessages(list)
            7 -> replaceMessageByMsgId(list, event.text)
            8 -> applyMessageUpdate(list)
            9 -> replaceMessageByMsgId(list, event.text)
            10 -> replaceMessages(list)
            11 -> removeMessageById(event.text)
        }
    }

    /**
     * 消息更新
     */
    private fun applyMessageUpdate(message: List<IMMessage>) {
        replaceMessageById(message)
    }

    /**
     * 更新消息列表数据
     */
    private fun updateMessages(message: List<IMMessage>) {
        replaceMessages(message)
    }

    /**
     * 消息Id更新
     */
    private fun replaceMessageById(message: List<IMMessage>) {
        for (item in message) {
            if (isCurrentConversation(item)) {
                val index = messages.indexOfFirst { it.msgId == item.msgId }
                if (index != -1) {
                    messages[index] = item
                    mAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * 更新消息列表数据
     */
    private fun replaceMessages(message: List<IMMessage>) {
        replaceMessageById(message)
    }

    /**
     * 消息msgId更新
     */
    private fun replaceMessageByMsgId(message: List<IMMessage>, text: String?) {
        for (item in message) {
            if (isCurrentConversation(item)) {
                val index = messages.indexOfFirst { it.msgId == text }
                if (index != -1) {
                    messages[index] = item
                    mAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    private fun refreshMessages(message: List<IMMessage>) {
        replaceMessageById(message)
    }

    /**
     * 追加消息
     */
    private fun appendMessages(message: List<IMMessage>) {
        for (item in message) {
            if (isCurrentConversation(item)) {
                messages.add(item)
                mAdapter.notifyDataSetChanged()
                scrollToBottom()
            }
        }
    }

    /**
     * 接收新消息，已在底部时跳转到底部
     */
    private fun addNewMessages(message: List<IMMessage>) {
        for (item in message) {
            if (isCurrentConversation(item)) {
                newMessageArrived = true
                val bottom = isAtBottom()
                messages.add(item)
                mAdapter.notifyDataSetChanged()
                if (bottom) scrollToBottom()
            }
        }
    }

    /**
     * 删除指定消息
     */
    private fun removeMessageById(event: String?) {
        // A null id is ignored. notifyItemRemoved uses the index taken before removal, so the
        // adapter animates the right row.
        event ?: return
        val index = messages.indexOfFirst { it.msgId == event }
        if (index != -1) {
            messages.removeAt(index)
            mAdapter.notifyItemRemoved(index)
        }
    }

    private fun isCurrentConversation(item: IMMessage): Boolean {
        return conversationId == item.conversationId
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProgressEvent(event: MessageReadEvent) {
        if (event.conversationId == conversationId) {
            updateProgress(event.msgId, event.index)
        }
    }

    /**
     * Only the visible window is searched. A message scrolled out of view does not get its
     * progress field set. When nothing is laid out, both ends are -1 and the i >= 0 check skips
     * that index. The loop stops at the first match.
     */
    private fun updateProgress(msgId: String, index: Int) {
        val start = layoutManager.findFirstVisibleItemPosition()
        val end = layoutManager.findLastVisibleItemPosition()
        for (i in start..end) {
            if (i >= 0 && messages[i].msgId == msgId) {
                messages[i].progress = index
                mAdapter.notifyItemChanged(i)
                break
            }
        }
    }

    /**
     * The observer only ever shows the floating meeting button; hiding it is left to
     * onMeetingEvent.
     */
    private fun registerMeetingListener() {
        ConferenceHelper.registerVideoObserver(conversationId) {
            mchatMeetingFloat.visibility = View.VISIBLE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMeetingEvent(meetingInfo: MeetingInfo) {
        if (meetingInfo.conversationId == conversationId && meetingInfo.isVisible) {
            mchatMeetingFloat.visibility = View.VISIBLE
        } else if (meetingInfo.conversationId == conversationId && !meetingInfo.isVisible) {
            mchatMeetingFloat.visibility = View.GONE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onIMError(event: IMError) {
        if (event.cid == conversationId)
            showToast2(event.msg)
    }

    /**
     * Closes the screen for an empty id or the signed-in user's own id. Otherwise it sets the
     * title from the "title" extra, then refines it by chat type. A single chat loads the user,
     * whose name arrives later in showUserInfo, and opens ChatSettingActivity from the menu. A
     * group takes its name from the local group store and opens GroupSettingActivity.
     */
    private fun resetScreenOrientation2() {
        if (TextUtils.isEmpty(conversationId)) {
            finish()
        }
        if (conversationId == AccountHelper.getUserId()) {
            showToastById(R.string.error_can_chat_width_myself)
            finish()
        }
        if (!TextUtils.isEmpty(title)) {
            mTitleBar.setTitleText(title)
        }
        if (chatType == ChatType.SINGLE.value) {
            // This fixed conversation id gets the home_file_helper title and no settings menu,
            // user load or sync.
            if (conversationId == "cchiowenjianzhushou") {
                mTitleBar.setTitleText(getString(R.string.home_file_helper))
            } else {
                mPresenter.loadUserSimple(conversationId)
                mTitleBar.setMenuImageListener {
                    startActivity(ChatSettingActivity.createIntent(this, conversationId))
                }
                mTitleBar.setMenuImageRes(R.drawable.ic_action_chat_setting)
                mTitleBar.setMenuImageVisible(true)
                // Opening a single chat flags contacts and organization for sync, starts the sync
                // and resets OrgUpdateService.
                SyncScheduler.setSyncContacts(true)
                SyncScheduler.setSyncOrganization(true)
                SyncScheduler.sync()
                OrgUpdateService.reset()
            }

        } else if (chatType == ChatType.GROUP.value) {
            // Requests a sync of this group, then reads the locally stored group for the title at
            // once rather than waiting for the sync.
            SyncScheduler.syncGroup(conversationId, true)
            var group = RLMGroupHelper.getInstance().getGroup(conversationId)
            mTitleBar.setTitleText(group.groupName)
            mTitleBar.setMenuImageListener {
                startActivity(GroupSettingActivity.createIntent(this, conversationId))
            }
            mTitleBar.setMenuImageRes(R.drawable.ic_action_chat_setting)
            mTitleBar.setMenuImageVisible(true)
        }
    }

    override fun showGroupName(name: String) {
        showToast2(name)
    }

    override fun showFileName(msg: String) {
        showToast2(msg)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupEvent(event: GroupEvent) {
        if (event.groupId == conversationId) {
            when (event.type) {
                1 -> {
                    finish()
                }
                2 -> {
                    mTitleBar.setTitleText(event.name)
                }
                5 -> {
                    mAdapter.notifyDataSetChanged()
                }
                6 -> {
                    var group = RLMGroupHelper.getInstance().getGroup(conversationId)
                    mTitleBar.setTitleText(group.groupName)
                }
                7 -> {
                    showToastById(R.string.chat_group_not_exits)
                    finish()
                }
                8 -> {
                    showToastById(R.string.chat_group_remove_user)
                    finish()
                }
                10 -> {
                    messages.clear()
                    mAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOrgEvent(event: MessageOidEvent) {
        if (event.position == 1 && chatType == ChatType.SINGLE.value) {
            mPresenter.loadUserLocal(conversationId)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onForwardMessageResult(event: ForwardingResultEvent) {
        if (forwardRequestCode == event.selectCode) {
            for (msg: ForwardingMsg in event.list) {
                val message = pendingForwardMessage
                if (message != null) {
                    val attachment = message.attachment
                    when (message.msgType) {
                        MsgTypeEnum.FILE -> {
                            if (attachment is FileAttachment) {
                                // Module type "3006" files are resent by remote URL and disk ids;
                                // every other file is resent from its local path.
                                if (message.moduleType == "3006") {
                                    ChatMessageSender.sendCloudDiskFile(msg.chatType, msg.cid, attachment.remoteUrl,
                                            attachment.displayName, attachment.fileLength, attachment.fileId, attachment.tendId)
                                } else {
                                    ChatMessageSender.sendFileMessage(msg.chatType, msg.cid, attachment.localUrl)
                                }
                            }
                        }
                        MsgTypeEnum.IMAGE -> {
                            if (attachment is ImageAttachment) {
                                ChatMessageSender.sendImageMessage(msg.chatType, msg.cid, attachment.localUrl)
                            }
                        }
                        MsgTypeEnum.TXT -> {
                            ChatMessageSender.sendTextMessage(msg.chatType, msg.cid, message.content)
                        }
                        MsgTypeEnum.VIDEO -> {
                            if (attachment is VideoAttachment) {
                                val localUrl = attachment.localUrl
                                // The video's duration is measured again from the local file
                                // rather than read from the attachment.
                                ChatMessageSender.sendVideoMessage(msg.chatType, msg.cid, localUrl,
                                        attachment.thumbnailLocalPath, FileUtils.getVideoDuration(localUrl).toLong())
                            }
                        }
                        MsgTypeEnum.LOCATION -> {
                            if (attachment is LocationAttachment) {
                                ChatMessageSender.sendLocationMessage(msg.chatType, msg.cid, attachment.latitude,
                                        attachment.longitude, attachment.address)
                            }
                        }
                        MsgTypeEnum.VOICE -> {
                            if (attachment is VoiceAttachment) {
                                ChatMessageSender.sendVoiceMessage(msg.chatType, msg.cid, attachment.localUrl, attachment.duration)
                            }
                        }
                        else -> {
                        }
                    }
                }
            }
            // The completion message is shown after the loop, even when the list of targets is
            // empty.
            showToastById(R.string.chat_send_completed)
            pendingForwardMessage = null
        }
    }

    /**
     * The subtitle is set only when relationShip is non-empty, so an earlier subtitle remains
     * otherwise.
     */
    override fun showUserInfo(user: User) {
        mTitleBar.setTitleText(user.name)
        if (!TextUtils.isEmpty(user.relationShip)) {
            mTitleBar.setSubTitleText(user.relationShip)
        }
    }

    /**
     * With several flows the user picks one in a list dialog. With exactly one, the meeting dialog
     * opens directly for its tendId. With none, the no-video-flow status message is shown.
     */
    override fun showVideoFlowItems(videoFlows: List<ChatVideoFlowItem>) {
        if (videoFlows.size > 1) {
            DialogChatVideoCompanyListFragment.createInstance().setData(videoFlows).setOnDialogSelectedItemComfirmListener(ChatVideoCompanySelectListener(this)).show(supportFragmentManager, "flow")
        } else if (videoFlows.size == 1) {
            showMeetingDialog(videoFlows[0].tendId)
        } else {
            showNoVideoFlowStatus()
        }
    }

    private fun showNoVideoFlowStatus() {
        showToast2(getString(R.string.work_tenant_video_flow_status))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCooperateCompany(event: CooperateCompanyEvent) {
        val companies = ArrayList<OrgMember>()
        for (item in event.memberList) {
            if (item.imUserId == conversationId) {
                companies.add(item)
            }
        }
        for (company in companies) {
            mPresenter.loadUserLocal(conversationId)
        }
    }

    /**
     * Always returns true after trying to insert the @-mention; insertAtUser ignores the request
     * outside groups or for oneself.
     */
    override fun isUserChecked(user: User, position: Int): Boolean {
        insertAtUser(user.mId ?: "")
        return true
    }

    /**
     * Opens the business card built from the user's mobile and mId.
     */
    override fun onUserClick(user: User, position: Int) {
        val myInfoDTO = MyInfoDTO(user.mobile, user.mId)
        startActivity(BusinessCardActivity.createIntent(this, myInfoDTO, null))
    }

    /**
     * 在群聊输入框中插入@某人，替换光标前的一个字符
     */
    private fun insertAtUser(mId: String) {
        if (AccountHelper.getUserId() != mId && chatType == ChatType.GROUP.value) {
            AtMessageHelper.addAtUser(mId)
            val editText = mEkBar.etChat
            if (editText.selectionStart > 0 && editText.text[editText.selectionStart - 1] == '@') {
                // Removes the '@' before the cursor, which the at-span below takes the
                // place of.
                editText.text.delete(editText.selectionStart - 1, editText.selectionStart)
            }
            // Read after the deletion, so the span lands where the '@' was.
            val selectionStart = editText.selectionStart
            val editable = editText.editableText
            val name = RLMUserHelper.getInstance().getUserByIM(mId, false).name
            editable.insert(selectionStart, AtUserSpanUtils.createAtSpan(this, name ?: mId))
        }
    }

    /**
     * Assigned in initInputBar; setRecordState uses it, so it must not run before initInputBar.
     */
    private lateinit var appView: AppGridView

    /**
     * The emoji adapter is bound to the input box. The app panel's items start the album (request
     * 101), the camera, which needs camera and audio permission, the file chooser, location or a
     * meeting. MentionTextWatcher watches edits. A resize of the input box scrolls the list to the
     * bottom, and the send button sends the text.
     */
    private fun initInputBar() {
        mEkBar.setAdapter(EmojiCommonUtils.getCommonAdapter(mEkBar.etChat))
        mEkBar.addOnFuncKeyBoardListener(this)
        appView = AppGridView(this, conversationId)
        appView.setOnAppItemClickListener(object : OnAppClickListener {
            override fun onItemClick(item: ChatApp) {
                when (item.id) {
                    // The picked image comes back as request code 101 in onActivityResult and is
                    // sent as an image message.
                    ChatApp.ALBUM -> startActivityForResult(Intent(Intent.ACTION_PICK).setType("image/*"), 101)
                    ChatApp.TAKE_PICTURE -> AndPermission.with(this@ChatActivity).runtime()
                            .permission("android.permission.CAMERA", "android.permission.RECORD_AUDIO")
                            .onGranted(RecordVideoPermissionCallback<List<String>>(this@ChatActivity)).start()
                    ChatApp.FILE -> sendFileWithPermissionCheck()
                    ChatApp.POSITION -> sendLocationWithPermissionCheck()
                    ChatApp.MEETING -> startMeetingWithPermissionCheck()
                }
            }
        })
        mPresenter.loadCompanyEffective(AccountHelper.getUserId())
        mEkBar.addFuncView(appView)
        mEkBar.setOnEditTextChangedListener(MentionTextWatcher(this))
        mEkBar.etChat.setOnSizeChangedListener { _, _, _, _ ->
            scrollToBottom()
        }
        mEkBar.btnSend.setOnClickListener {
            sendTextMessage()
        }
        if (!TextUtils.isEmpty(extMsg)) {
            this.mEkBar.etChat.setText(extMsg)
        }
    }

    /**
     * Text that is only whitespace is not sent. Otherwise the untrimmed text is sent and the box
     * cleared.
     */
    internal fun sendTextMessage() {
        val text = mEkBar.etChat.text.toString()
        if (!TextUtils.isEmpty(text.trim())) {
            ChatMessageSender.sendTextMessage(chatType, conversationId, text)
            mEkBar.etChat.setText("")
        }
    }

    /**
     * The chosen type, together with tendId, goes to startMeetingCheck.
     */
    internal fun showMeetingDialog(tendId: String?) {
        val fragment = OpenVideoConferencingDialog.newInstance()
        fragment.setOnTypeSelectedListener { type ->
            startMeetingCheck(type, tendId)
        }
        fragment.show(supportFragmentManager, "show_meeting_dialog")
    }

    /**
     * An existing conference session blocks a second meeting with a message. Otherwise
     * MeetingCheckUtils.check runs first, and the meeting starts only through its callback.
     */
    private fun startMeetingCheck(type: Int, tendId: String?) {
        if (ConferenceHelper.getConferenceSession() != null) {
            showToast2(getString(R.string.chat_in_meeting))
        } else {
            MeetingCheckUtils.check(this) {
                ConferenceHelper.startMeeting(this, conversationId, type, tendId)
            }
        }
    }

    /**
     * Denial does nothing. The file dialog opens only after both storage permissions are granted.
     */
    private fun sendFileWithPermissionCheck() {
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                .onGranted { sendFile() }
                .onDenied { }
                .start()
    }

    /**
     * Needs storage, camera and audio permissions before the presenter loads the video flows.
     */
    private fun startMeetingWithPermissionCheck() {
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.CAMERA", "android.permission.RECORD_AUDIO")
                .onGranted { requestVideoFlows() }
                .onDenied { }
                .start()
    }

    /**
     * The location picker opens only once the listed storage permissions are granted.
     */
    private fun sendLocationWithPermissionCheck() {
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                .onGranted { openLocationPicker() }
                .onDenied { }
                .start()
    }

    /**
     * Offers the cloud disk, with result on request 105, or the system content picker for any
     * type, with result on request 103.
     */
    private fun sendFile() {
        val fragment = DialogSendFileFragment.createInstance()
        fragment.setOnItemClickListener(object : DialogSendFileFragment.OnItemClickListener {
            override fun onClickSendDiskFile() {
                startActivityForResult(Intent(this@ChatActivity, com.calnovan.hio.ui.disk.CloudChatSendFileActivity::class.java), 105)
            }

            override fun onClickSendFile() {
                startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("*/*"), 103)
            }
        })
        fragment.show(supportFragmentManager, "send_file")
    }

    /**
     * The picker starts at latitude and longitude 0.0; its result comes back as request 104.
     */
    private fun openLocationPicker() {
        startActivityForResult(LocationActivity.newIntent(this, 0.0, 0.0), 104)
    }

    private fun requestVideoFlows() {
        mPresenter.loadVideoFlowList(AccountHelper.getUserId())
    }

    /**
     * For RESULT_OK: 101 sends the image resolved from the URI, and 102 sends an image from "path"
     * when "url" is empty, otherwise a video. 103 sends a local file, 104 a location, and 106
     * inserts an @-mention for "m_id". Separately, request 105 with the custom result code 101
     * returns a cloud disk file.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                101 -> data?.let {
                    val uri = it.data
                    val path = FileUtils.getImagePath(this@ChatActivity, uri)
                    sendPickedFile(path)
                }
                102 -> data?.let {
                    val path = it.getStringExtra("path")
                    val url = it.getStringExtra("url")
                    if (TextUtils.isEmpty(url)) {
                        sendPickedFile(path)
                    } else {
                        // Here url is the video file and path its thumbnail, matching
                        // sendVideoMessage's argument order.
                        sendRemoteFile(path, url)
                    }
                }
                103 -> data?.let {
                    val uri = it.data
                    val path = FileUtils.getFilePath(this@ChatActivity, uri)
                    sendLocalFile(path)
                }
                104 -> data?.let {
                    val address = it.getStringExtra("address")
                    val longitude = it.getDoubleExtra("longitude", 0.0)
                    val latitude = it.getDoubleExtra("latitude", 0.0)
                    sendLocation(latitude, longitude, address)
                }
                106 -> data?.let {
                    val mId = it.getStringExtra("m_id")
                    mId?.let {
                        insertAtUser(mId)
                    }
                }
            }
        } else if (resultCode == 101 && requestCode == 105) {
            data?.let {
                val size = it.getLongExtra("file_length", 0)
                val name = it.getStringExtra("file_name")
                val remoteUrl = it.getStringExtra("file_remote_url")
                val fileId = it.getStringExtra("file_id")
                val tendId = it.getStringExtra("tend_id")
                LogUtils.d("$size:$name:$remoteUrl")
                // 判断是否为个人网盘文件
                if (remoteUrl.contains("diskPersonalChatFile")) { // 个人网盘文件
                    mPresenter.sendPersonCloudFile(chatType, name, size, remoteUrl, fileId, conversationId, tendId)

                } else { // 企业网盘文件

                    mPresenter.sendCompanyCloudFile(chatType, name, size, remoteUrl, fileId, conversationId, tendId)
                }
            }
        }
    }

    /**
     * Empty or missing paths and files that do not exist only show a "file does not exist"
     * message; nothing is sent.
     */
    private fun sendLocalFile(path: String?) {
        if (TextUtils.isEmpty(path)) {
            showToast2("文件不存在")
            return
        }
        if (!File(path).exists()) {
            showToast2("文件不存在")
            return
        }
        if (path != null) {
            ChatMessageSender.sendFileMessage(chatType, conversationId, path)
        }
    }

    /**
     * Anything arriving here is sent as an image message; a null path is skipped.
     */
    private fun sendPickedFile(path: String?) {
        if (path != null) {
            ChatMessageSender.sendImageMessage(chatType, conversationId, path)
        }
    }

    private fun sendRemoteFile(path: String?, urlPath: String?) {
        if (path != null && urlPath != null) {
            // size holds the duration measured from the video at urlPath, not a byte count.
            val size = FileUtils.getVideoDuration(urlPath)
            ChatMessageSender.sendVideoMessage(chatType, conversationId, urlPath, path, size.toLong())
        }
    }

    /**
     * A null address is sent as an empty string.
     */
    private fun sendLocation(latitude: Double, longitude: Double, address: String?) {
        ChatMessageSender.sendLocationMessage(chatType, conversationId, latitude, longitude, address ?: "")
    }

    /**
     * True when the raw screen x lies left or right of the view, or y lies more than 40 px above
     * its top; touches below the view are not checked. For a view at (100, 500) with width 200,
     * (150, 470) is inside and (150, 450) is outside.
     */
    internal fun isOutsideTouch(view: View, event: MotionEvent): Boolean {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return event.rawX < location[0] ||
                event.rawX > location[0] + view.width ||
                event.rawY < location[1] - 40
    }

    /**
     * Time of the previous onMessageLongClick, used to spot two calls within one second.
     */
    private var lastClickTime: Long = 0

    /**
     * Module type "3006" files open the storage screen by fileId and tendId; every other file
     * opens it by local path and display name.
     */
    override fun onFileClick(message: IMMessage) {
        val attachment = message.attachment
        if (attachment is FileAttachment) {
            if (message.moduleType == "3006") {
                startActivity(CloudTurnStorageActivity.createIntent(this, fileId = attachment.fileId,
                        sourceTendId = attachment.tendId))
            } else {
                startActivity(CloudTurnStorageActivity.createIntent(this, filePath = attachment.localUrl,
                        fileName = attachment.displayName))
            }
        }
    }

    /** The file's preview, which downloads and opens it; opening a received file counts as reading it. */
    override fun onFileMessageClick(view: View, message: IMMessage, position: Int) {
        startActivity(FilePreviewActivity.newIntent(this, message.msgId))
        if (message.direct == MsgDirectionEnum.RECEIVE) mAdapter.sendReadReceipt(message)
    }

    /** The message menu (save to the disk, forward, delete). */
    override fun onFileMessageLongClick(view: View, message: IMMessage, position: Int) {
        isMessageChecked(message, position)
    }

    /**
     * Every click offers the resend dialog; ResendListener acts on this message.
     */
    override fun onMessageClick(message: IMMessage, position: Int) {
        val fragment = DialogResendFragment.createInstance()
        fragment.setOnResendListener(ResendListener(this, message))
        fragment.show(supportFragmentManager, "resend_message")
    }

    internal fun sendVoiceMessage(path: String, duration: Int) {
        ChatMessageSender.sendVoiceMessage(chatType, conversationId, path, duration)
    }

    /**
     * Shows the full-text dialog only when two calls come within 1000 ms and the message is plain
     * text with no module type. Calls at 0 and 600 ms show it. lastClickTime updates on every
     * call, so a third at 1500 ms, 900 ms later, shows it again. The first call ever never does.
     */
    override fun onMessageLongClick(message: IMMessage, position: Int) {
        val currentTime = System.currentTimeMillis()
        val untiFatigue = currentTime - lastClickTime < 1000
        if (untiFatigue && message.msgType == MsgTypeEnum.TXT && TextUtils.isEmpty(message.moduleType)) {
            DialogChatTextViewFragment.getInstance().setText(message.contentCharSequence).show(supportFragmentManager, "")
        }
        lastClickTime = currentTime
    }

    /**
     * Set by setPendingForwardMessage, read and cleared by onForwardMessageResult.
     */
    private var pendingForwardMessage: IMMessage? = null
    /**
     * Random code of the latest forward picker; 0 until selectForwardTarget runs.
     */
    private var forwardRequestCode: Int = 0
    /**
     * Plain text and images count as copyable, and files, videos, locations and voice add to what
     * can be forwarded. Only those types get the menu, with true returned; any other type returns
     * false without a dialog.
     */
    override fun isMessageChecked(message: IMMessage, position: Int): Boolean {
        val type = message.msgType
        val canCopy = (type == MsgTypeEnum.TXT && TextUtils.isEmpty(message.moduleType)) ||
                type == MsgTypeEnum.IMAGE
        val canForward = canCopy ||
                type == MsgTypeEnum.FILE ||
                type == MsgTypeEnum.VIDEO ||
                type == MsgTypeEnum.LOCATION ||
                type == MsgTypeEnum.VOICE
        if (canForward) {
            val fragment = DialogMsgLongClickFragment.createInstance(message)
            fragment.setOnChooseListener(ChatMessageMenuListener(this, message))
            fragment.show(supportFragmentManager, "msg_long_click")
            return true
        }
        return false
    }

    /** The forward of ChatMessageMenuListener: the message is kept for the picker's result, and the picker opened. */
    internal fun setPendingForwardMessage(message: IMMessage) {
        pendingForwardMessage = message
        selectForwardTarget()
    }

    internal fun onToastRequested(resId: Int) = showToast2(getString(resId))

    /**
     * Deletion happens only through DeleteMessageConfirmListener after the user confirms.
     */
    internal fun promptDeleteMessage(message: IMMessage) {
        val fragment = DialogConfirmFragment.createInstance(getString(R.string.chat_msg_delete_confirm))
        fragment.setOnConfirmListener(DeleteMessageConfirmListener(this, message))
        fragment.show(supportFragmentManager, "delete_msg")
    }

    /**
     * A new code on each launch means a result from an earlier picker no longer matches in
     * onForwardMessageResult.
     */
    fun selectForwardTarget() {
        forwardRequestCode = UUID.randomUUID().hashCode()
        startActivity(ContactsSelectActivity.buildIntent(this, 1, 4, selectCode = forwardRequestCode))
    }

    /**
     * VoicePlayer is an alias of AudioPlayManager, so this stops the same player that onPause
     * stops. A group's @-me marker is removed and the conversation is marked read on every resume.
     */
    override fun onResume() {
        super.onResume()
        VoicePlayer.getInstance().stopPlay()
        if (chatType == ChatType.GROUP.value) {
            AtMessageHelper.removeAtMeGroup(conversationId)
        }
        mPresenter.markConversationRead(conversationId)
    }

    override fun onPause() {
        super.onPause()
        // Marking read again on pause covers messages that arrived while the screen was shown.
        mPresenter.markConversationRead(conversationId)
        com.lqr.audio.AudioPlayManager.getInstance().stopPlay()
        mEkBar.reset()
    }

    /**
     * The recorder singleton outlives the activity, so its listener is cleared here. A group also
     * drops its pending @ list and @-me marker. Unregistering from EventBus and detaching the
     * presenter stop later callbacks from reaching this view.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (chatType == ChatType.GROUP.value) {
            AtMessageHelper.cleanToAtUserList()
            AtMessageHelper.removeAtMeGroup(conversationId)
        }
        AudioRecordManager.getInstance(applicationContext).setAudioRecordListener(null as com.lqr.audio.IAudioRecordListener?)
        EventBus.getDefault().unregister(this)
        mPresenter.detachView()
    }

    companion object {

        /**
         * Writes the same extra keys that initData reads. A null title is stored as null and read
         * back as an empty string.
         */
        fun createIntent(context: Context, conversationId: String, chatType: Int, serverTime: Long = 0L, extMsg: String = "", title: String? = null): Intent {
            val intent = Intent(context, ChatActivity::class.java)
            intent.putExtra("conversation_id", conversationId)
            intent.putExtra("chat_type", chatType)
            intent.putExtra("server_time", serverTime)
            intent.putExtra("ext_msg", extMsg)
            intent.putExtra("title", title)
            return intent
        }

        /**
         * Single chat with no server time and no prefilled text.
         */
        fun createSingleChatIntent(context: Context, conversationId: String, title: String? = null): Intent {
            return createIntent(context, conversationId, ChatType.SINGLE.value, 0, "", title)
        }


        /**
         * Group chat with no server time and no prefilled text.
         */
        fun createGroupChatIntent(context: Context, conversationId: String, title: String? = null): Intent {
            return createIntent(context, conversationId, ChatType.GROUP.value, 0, "", title)
        }

        /** The meeting dialog's choice (1 video, 2 speech) starts a meeting of that type for the tenant. */
        internal fun onMeetingRequested(activity: ChatActivity, type: Int, tendId: String?) {
            // Goes through the same session and meeting checks as the dialog.
            activity.startMeetingCheck(type, tendId)
        }
    }

    /**
     * The layout request happens every time, but the scroll only runs with more than one message.
     */
    override fun scrollToBottom() {
        mChatRecyclerView.requestLayout()
        if (messages.size > 1)
            mChatRecyclerView.scrollToPosition(messages.size - 1)
    }

    // Its one caller is the save to the disk (ForwardFileCallback2), once the file passed its check: the disk's save screen opens.
    override fun addMessage(message: IMMessage) = onFileClick(message)

    /**
     * Anchor id sent with the last history request; empty means no anchor.
     */
    private var lastMsgId = ""

    // 以当前第一条消息为起点加载更早的消息
    internal fun loadMessages() {
        // With serverTime above 0, the previous anchor and that time are sent with a count of 0.
        // Otherwise the oldest loaded message supplies the anchor id and time for a page of 20. An
        // empty list sends "" and time 0.
        var time = 0L
        if (serverTime > 0) {
            mPresenter.loadMessageList(conversationId, chatType, lastMsgId, serverTime, 0)
        } else {
            if (messages.size > 0) {
                lastMsgId = messages[0].msgId ?: ""
                time = messages[0].serverTime
            } else {
                lastMsgId = ""
            }
            mPresenter.loadMessageList(conversationId, chatType, lastMsgId, time, 20)
        }
    }

    /**
     * Inserting each item at index 0 in turn reverses the page: [a, b, c] becomes c, b, a ahead of
     * the old messages. position ends as the page size, so scrolling to it puts the previous first
     * message at the top. For 20 loaded, that is row 20.
     */
    override fun showMessages(imMessages: List<IMMessage>) {
        LogUtils.d("size:${imMessages.size}")
        var position = 0
        imMessages.forEach {
            position++
            messages.add(0, it)
        }
        mAdapter.notifyDataSetChanged()
        mChatSwipeRefreshLayout.isRefreshing = false
        // A load by server time does no scrolling, and only the first ordinary page after that
        // goes to the bottom.
        if (serverTime != 0L) {
            serverTime = 0L
        } else {
            if (initialLoad) {
                // 首次加载，滚动到底部
                scrollToBottom()
                initialLoad = false
            } else {
                // 尽量保持滚动位置不变
                layoutManager.scrollToPositionWithOffset(position, 0)
            }
        }
    }

    override fun showNoticeText(msg: String) {
        showToast2(msg)
    }

    /**
     * Only dismisses the loading indicator; msg is not displayed.
     */
    override fun showMessageText(msg: String) {
        dismissLoading2()
    }

    /**
     * Shows the meeting button in the app panel when show is true or the code is 2003; otherwise
     * the button is left as it is.
     */
    override fun setRecordState(show: Boolean, code: Int) {
        if (show || code == 2003) {
            appView.setMeetingButtonIsVisible()
        }
    }

    /**
     * Sends a cloud disk file whose link is built from the remote URL. Personal-disk URLs get the
     * sid appended. Others get the sid, a slash and the tendId, so "u/" with "s1" and "t9" becomes
     * "u/s1/t9".
     */
    override fun sendVideoMessage(type: Int, fileName: String, size: Long, remoteUrl: String, fileId: String, conversationId: String, sid: String, tendId: String) {
        val url: String
        if (remoteUrl.contains("diskPersonalChatFile")) {
            url = remoteUrl + sid
        } else {
            url = remoteUrl + sid + "/" + tendId
        }
        ChatMessageSender.sendCloudDiskFile(type, conversationId, url, fileName, size, fileId, tendId)
    }

    override fun OnFuncClose() {

    }

    override fun showError(msg: String) {
        showToast2(msg)
    }

    /**
     * Opening a function panel scrolls the list to the bottom so the latest messages stay visible
     * above it.
     */
    override fun OnFuncPop(height: Int) {
        scrollToBottom()
    }

    /**
     * Only dismisses the loading indicator; the list is left as it is.
     */
    override fun showEmptyView() {
        dismissLoading2()
    }
}
