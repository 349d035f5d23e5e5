/*
 * Lists the files shared in one conversation and forwards a chosen file to other chats. initData
 * sets up a swipeable list, attaches the presenter, requests the file list and registers with
 * EventBus. The presenter replies through showFiles, showError or selectForwardTarget. Forwarding
 * takes two steps. First, selectForwardTarget stores the message and a random request code and
 * opens the contact picker. Then onForwardMessageResult sends the message to each picked target,
 * but only when the event carries that code.
 */
package com.calnovan.hio.ui.chat

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.calnovan.hio.R
import com.calnovan.hio.data.chat.FindFile
import com.calnovan.hio.data.msg.attachment.FileAttachment
import com.calnovan.hio.data.msg.constant.MsgTypeEnum
import com.calnovan.hio.data.msg.model.IMMessage
import com.calnovan.hio.event.ForwardingResultEvent
import com.calnovan.hio.im.ChatMessageSender
import com.calnovan.hio.ui.contacts.ContactsSelectActivity
import com.calnovan.hio.widget.SwipeItemLayout
import com.calnovan.park.base.ui.BaseActivity

import java.util.UUID

import kotlinx.android.synthetic.main.chat_find_file_activity.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FindFileActivity : BaseActivity(), FindFileView {

    /**
     * Created lazily through FindFilePresenterFactory; attachView is its first access.
     */
    internal val mPresenter: FileChatPresenter by lazy(FindFilePresenterFactory)
    private lateinit var conversationId: String
    internal lateinit var mAdapter: FindFileAdapter
    internal val files: MutableList<FindFile> = ArrayList()
    /**
     * A random code that ties one contact-picker launch to its ForwardingResultEvent. Events that
     * carry any other code are ignored.
     */
    private var requestId: Int = 0
    /**
     * The message waiting for its targets. selectForwardTarget sets it, and it is cleared once
     * sending finishes.
     */
    private var pendingMessage: IMMessage? = null

    override fun getLayoutId(): Int = R.layout.chat_find_file_activity

    override fun initData() {
        super.initData()
        conversationId = intent.getStringExtra("cid")
        // RecyclerView
        mFindFileRecyclerView.layoutManager = LinearLayoutManager(this)
        mAdapter = FindFileAdapter(files)
        mAdapter.setOnItemListener(FindFileItemListener(this))
        mFindFileRecyclerView.adapter = mAdapter
        mFindFileRecyclerView.addOnItemTouchListener(SwipeItemLayout.OnSwipeItemTouchListener(this))
        mPresenter.attachView(this)
        mPresenter.loadFileList(conversationId)
        // Empty
        mCommonEmptyText.text = getString(R.string.chat_file_empty)
        // Registered last and unregistered in onDestroy, so forwarding results arrive only while
        // this screen is alive.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
        EventBus.getDefault().unregister(this)
    }

    override fun showFiles(list: List<FindFile>) {
        files.clear()
        files.addAll(list)
        mAdapter.notifyDataSetChanged()
        // Empty
        mCommonEmptyLayout.visibility = if (files.isEmpty()) View.VISIBLE else View.GONE
        mFindFileRecyclerView.visibility = if (files.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun selectForwardTarget(message: IMMessage) {
        pendingMessage = message
        // hashCode folds the 128-bit UUID into an Int, the type that the picker's selectCode
        // carries.
        requestId = UUID.randomUUID().hashCode()
        startActivity(ContactsSelectActivity.Launcher.buildIntent(
                this@FindFileActivity, 1, 4, selectCode = requestId))
    }

    override fun showError(msg: String) {
        showToast2(msg)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onForwardMessageResult(event: ForwardingResultEvent) {
        if (requestId == event.selectCode) {
            for (i in event.list) {
                // When no message is pending, every target is skipped. This happens, for example,
                // when the same event arrives again after sending.
                val msg = pendingMessage ?: continue
                val attachment = msg.attachment
                // Only FILE messages with a FileAttachment are forwarded; any other message sends
                // nothing.
                if (msg.msgType == MsgTypeEnum.FILE && attachment is FileAttachment) {
                    // Module type "3006" resends the stored remote file by URL, name, length and
                    // id. Any other file is sent again from its local path.
                    if (msg.moduleType == "3006") {
                        val file = attachment
                        ChatMessageSender.sendCloudDiskFile(i.chatType, i.cid, file.remoteUrl,
                                file.displayName, file.fileLength, file.fileId)
                    } else {
                        ChatMessageSender.sendFileMessage(i.chatType, i.cid, attachment.localUrl)
                    }
                }
            }
            // The toast and the clearing run for every matching event, even when nothing was sent.
            showToastById(R.string.chat_send_completed)
            pendingMessage = null
        }
    }

    companion object IntentFactory {

        /**
         * Only cid is stored; initData reads it back under the same key.
         */
        fun buildIntent(context: Context, cid: String): Intent {
            val intent = Intent(context, FindFileActivity::class.java)
            intent.putExtra("cid", cid)
            return intent
        }
    }
}
