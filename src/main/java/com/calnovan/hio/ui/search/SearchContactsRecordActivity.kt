/*
 * Searches the messages of one chat, given by the chatHistory extra, and lists the matching
 * records with the current keyword. initData attaches the presenter, reads the extras, builds the
 * adapter over the records list, and binds the listeners before bindHeader. Because the
 * TextWatcher is already attached when bindHeader fills the box with the launch keyword, that fill
 * starts the first search. Each later edit reruns presenter.search with the chat's cid and updates
 * list visibility. Results arrive through showSearchResults.
 */
package com.calnovan.hio.ui.search

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.calnovan.hio.R
import com.calnovan.hio.data.entity.SearchChatHistory
import com.calnovan.hio.data.entity.SearchItem
import com.calnovan.hio.ui.contacts.BusinessCardActivity
import com.calnovan.park.base.ui.BaseActivity
import kotlinx.android.synthetic.main.search_contacts_record_activity.*

class SearchContactsRecordActivity : BaseActivity(), SearchView {

    // Mirrors the search box; refreshRecords hides the list while it is empty.
    internal var keyword = ""
    internal var chatHistory: SearchChatHistory? = null

    private lateinit var chatAdapter: ChatRecordAdapter

    internal val presenter: SearchPresenterImpl by lazy {
        SearchPresenterImpl()
    }

    private val records = ArrayList<SearchItem>()

    override fun initData() {
        super.initData()
        presenter.attachView(this)
        keyword = intent.getStringExtra("mKeyWord")
        // The non-null cast throws here when the extra is missing, and the watcher's chatHistory!!
        // depends on this value being set.
        chatHistory = intent.getSerializableExtra("chatHistory") as SearchChatHistory

        chatAdapter = ChatRecordAdapter(records)
        recyclerViewChatRecord.layoutManager = LinearLayoutManager(this)
        recyclerViewChatRecord.adapter = chatAdapter

        bindRecordListeners()
        bindHeader()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun getLayoutId(): Int {
        return R.layout.search_contacts_record_activity
    }

    /**
     * 展示搜索结果
     */
    override fun showSearchResults(data: List<SearchItem>) {
        records.clear()
        records.addAll(data)
        // The adapter receives the keyword before notifyDataSetChanged, so rebound rows use it.
        chatAdapter.updateKeyWord(keyword)
        chatAdapter.notifyDataSetChanged()
    }

    internal fun refreshRecords() {
        if (keyword.isEmpty()) {
            recyclerViewChatRecord.visibility = View.GONE
        } else {
            recyclerViewChatRecord.visibility = View.VISIBLE
        }
    }

    private fun bindRecordListeners() {
        tvCancle.setOnClickListener { finish() }

        mActionBack.setOnClickListener { onBackPressed() }

        searchEditText.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
                keyword = s?.toString() ?: ""
                // A null cid is searched as an empty string.
                presenter.search(keyword, chatHistory!!.cid ?: "")
                refreshRecords()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        chatAdapter.setOnItemClickListener(object : ChatRecordAdapter.OnItemClickListener {
            override fun onItemClick(item: SearchChatHistory) {
                // A tap on a record without a fromId does nothing; otherwise the sender's business
                // card opens by that id.
                item.fromId?.let { startActivity(BusinessCardActivity.createIntentByMid(this@SearchContactsRecordActivity, it)) }
            }
        })
    }

    private fun bindHeader() {
        // One fixed cid shows the file-helper string resource as the header title instead of the
        // chat name.
        if (chatHistory?.cid == "cchiowenjianzhushou") {
            tvChatRecordOwner.text = getString(R.string.home_file_helper)
        } else {
            tvChatRecordOwner.text = chatHistory?.name
        }
        // setText fires the TextWatcher that bindRecordListeners attached just before, which
        // starts the first search; the cursor then moves to the end.
        searchEditText.setText(keyword)
        searchEditText.setSelection(keyword.length)
    }

    companion object SearchContactsRecordLauncher {
        /**
         * Both values travel as extras, chatHistory as a Serializable, which matches the
         * getSerializableExtra read in initData.
         */
        fun createIntent(context: Context, chatHistory: SearchChatHistory, mKeyWord: String): Intent {
            return Intent(context, SearchContactsRecordActivity::class.java)
                    .apply {
                        putExtra("chatHistory", chatHistory)
                        putExtra("mKeyWord", mKeyWord)
                    }
        }
    }
}
