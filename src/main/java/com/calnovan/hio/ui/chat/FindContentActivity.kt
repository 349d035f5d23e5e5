/*
 * Searches one conversation's message history by keyword and lists the matching records. initData
 * reads the conversation id and chat type from the intent and sets up the list, the cancel, member
 * and date filters and a text watcher. It then attaches this view to the presenter. search()
 * passes a non-blank keyword to the presenter, which replies through showRecords or showError. The
 * view is detached in onDestroy.
 */
package com.calnovan.hio.ui.chat

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View

import com.calnovan.hio.AppInfo
import com.calnovan.hio.R
import com.calnovan.hio.data.chat.MsgRecord
import com.calnovan.park.base.ui.BaseActivity

import kotlinx.android.synthetic.main.chat_find_content_activity.*

class FindContentActivity : BaseActivity(), ChatSearchView {

    // Created on first access through the provider; attachView in initData is that first access.
    private val mPresenter: ChatSearchPresenterImpl by lazy(ChatSearchPresenterProvider)

    private lateinit var mAdapter: FindContentAdapter
    // The adapter is built on this same list instance, so results are copied into it instead of
    // replacing the reference. A new list would leave the adapter drawing stale rows.
    private var records: MutableList<MsgRecord> = ArrayList()

    internal lateinit var cid: String
    internal var chatType: Int = AppInfo.chatType

    override fun getLayoutId(): Int = R.layout.chat_find_content_activity

    override fun initData() {
        super.initData()
        chatType = intent.getIntExtra("chat_type", AppInfo.chatType)
        // The extra is read into a non-null property, so a launch without cid fails here. Use
        // buildIntent to launch this screen.
        cid = intent.getStringExtra("cid")
        mPresenter.attachView(this)
        // RecyclerView
        mFindContentRecyclerView.layoutManager = LinearLayoutManager(this)
        mAdapter = FindContentAdapter(records)
        mAdapter.onItemClickListener = FindContentItemClickListener(this)
        mFindContentRecyclerView.adapter = mAdapter
        // 默认聊天类型时，隐藏成员分区
        if (chatType == AppInfo.chatType) {
            // For the default chat type the member filter is hidden, so search by member is
            // offered only for other chat types.
            mFindContentMemberLayout.visibility = View.GONE
        }
        // 取消按钮
        mFindContentCancelView.setOnClickListener(FindContentCloseListener(this))
        // 群成员
        mFindContentMemberLayout.setOnClickListener(FindByMemberClickListener(this))
        // 时间
        mFindContentTimeLayout.setOnClickListener(FindByDateClickListener(this))
        // 监听关键字
        setupSearchWatcher()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    override fun showRecords(list: List<MsgRecord>) {
        // The list is cleared and refilled in place before the adapter is notified, so the shared
        // list and the drawn rows stay in step.
        records.clear()
        records.addAll(list)
        mAdapter.notifyDataSetChanged()
        // 更新布局
        mFindContentSearchLayout.visibility = View.GONE
        // The search prompt is hidden first. updateEmptyState then shows the empty layout for a
        // result of zero records, and the list otherwise.
        updateEmptyState()
    }

    private fun updateEmptyState() {
        if (records.isEmpty()) {
            mFindContentEmptyLayout.visibility = View.VISIBLE
            mFindContentRecyclerView.visibility = View.GONE
        } else {
            mFindContentEmptyLayout.visibility = View.GONE
            mFindContentRecyclerView.visibility = View.VISIBLE
        }
    }

    private fun setupSearchWatcher() {
        mFindContentEditText.addTextChangedListener(SearchTextWatcher(this))
    }

    // Input of only whitespace, such as "   ", trims to "" and sends no request. The screen goes
    // back to the search prompt, with the list and the empty layout hidden. Any other trimmed key
    // is searched in this conversation for its chat type.
    internal fun search() {
        val key = mFindContentEditText.text.toString().trim()
        if (TextUtils.isEmpty(key)) {
            mFindContentRecyclerView.visibility = View.GONE
            mFindContentSearchLayout.visibility = View.VISIBLE
            mFindContentEmptyLayout.visibility = View.GONE
        } else {
            mPresenter.searchChatRecords(cid, chatType, key)
        }
    }

    override fun showError(msg: String) {
        showToast2(msg)
    }

    companion object IntentFactory {

        /**
         * The extra keys must match the keys that initData reads: cid and chat_type.
         */
        fun buildIntent(context: Context, cid: String, chatType: Int): Intent {
            val intent = Intent(context, FindContentActivity::class.java)
            intent.putExtra("cid", cid)
            intent.putExtra("chat_type", chatType)
            return intent
        }
    }
}
