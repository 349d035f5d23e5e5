/*
 * Runs the search screen, which has an edit box, seven tabs, a recent-history list and a result
 * list, with a presenter doing the loading and saving. initData attaches the activity as the
 * presenter's view and then builds the tabs, the history list, the listeners and the result list.
 * The presenter reports back through the SearchView2 methods. showHistory and showSearchResults
 * refill the activity's own backing lists in place and notify the adapters. After each change,
 * resetScreenOrientation uses keyword and history to decide whether results, history or the
 * empty-history tip is visible.
 */
package com.calnovan.hio.ui.search

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.calnovan.hio.R
import com.calnovan.hio.data.entity.SearchChatHistory
import com.calnovan.hio.data.entity.SearchContacts
import com.calnovan.hio.data.entity.SearchFile
import com.calnovan.hio.data.entity.SearchGroup
import com.calnovan.hio.data.entity.SearchItem
import com.calnovan.hio.data.user.MyInfoDTO
import com.calnovan.hio.ui.chat.ChatActivity
import com.calnovan.hio.ui.chat.FilePreviewActivity
import com.calnovan.hio.ui.contacts.BusinessCardActivity
import com.calnovan.hio.widget.MyTabLayout
import com.calnovan.park.base.ui.BaseActivity

class SearchMainActivity : BaseActivity(), SearchView2 {
    private lateinit var titles: List<String>
    /**
     * Backing list shared with SearchResultAdapter. It is cleared and refilled in place, so the
     * adapter keeps the same reference.
     */
    private val searchResults = mutableListOf<SearchItem>()
    /**
     * Backing list shared with SearchHistoryAdapter. resetScreenOrientation also checks whether it
     * is empty to choose between the history list and the tip.
     */
    private val history = mutableListOf<String>()
    private lateinit var histroyAdapter: SearchHistoryAdapter
    private lateinit var searchAapter: SearchResultAdapter
    /**
     * Built on first access through SearchMainFactory, and that first access is attachView in
     * initData.
     */
    internal val presenter: SearchMainPresenter by lazy(SearchMainFactory)
    internal var searchType: String = SEARCH_TYPE_ALL
    /**
     * The current search text. When it is empty, results stay hidden, and every result click saves
     * this value to history.
     */
    internal var keyword = ""

    override fun initData() {
        super.initData()
        // Must run before setupHistoryList, whose load request reports back through
        // presenter.view. A callback that finds no view attached skips the update.
        presenter.attachView(this)
        // setupTabs reads indices 0 to 6, so the SearchMenu array needs at least seven entries or
        // setup throws IndexOutOfBoundsException.
        titles = resources.getStringArray(R.array.SearchMenu).toList()
        setupTabs()
        setupHistoryList()
        // Runs after setupHistoryList because it uses histroyAdapter, a lateinit field that throws
        // if it is read before assignment.
        setupListeners()
        setupResultList()
    }

    override fun getLayoutId(): Int {
        return R.layout.search_main_activity
    }

    override fun showHistory(list: List<String>) {
        history.clear()
        history.addAll(list)
        histroyAdapter.notifyDataSetChanged()
        resetScreenOrientation()
    }

    override fun showError(message: String) {
        showToast2(message)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    /**
     * Empties the backing list and re-runs the visibility check. With an empty keyword, this hides
     * the history list and shows the tip.
     */
    override fun clearHistory() {
        history.clear()
        resetScreenOrientation()
    }

    private fun setupHistoryList() {
        findViewById<RecyclerView>(R.id.searchRecentlyHistory)
            .layoutManager = LinearLayoutManager(this)
        histroyAdapter = SearchHistoryAdapter(history)
        findViewById<RecyclerView>(R.id.searchRecentlyHistory)
            .adapter = histroyAdapter
        // Asks the presenter for saved history. The history list stays empty until showHistory
        // fills it.
        presenter.loadSearchHistory(-1)
    }

    private fun setupListeners() {
        findViewById<EditText>(R.id.searchEditText)
            .addTextChangedListener(SearchMainTextWatcher(this))
        histroyAdapter.setActionListener(SearchHistoryListener(this))
        findViewById<TextView>(R.id.tvCancle)
            .setOnClickListener(CloseSearchClickListener(this))
    }

    private fun setupResultList() {
        findViewById<RecyclerView>(R.id.recyclerViewSeachResult)
            .layoutManager = LinearLayoutManager(this)
        searchAapter = SearchResultAdapter(searchResults)
        findViewById<RecyclerView>(R.id.recyclerViewSeachResult)
            .adapter = searchAapter
        searchAapter.setListener(ResultClickListener())
    }

    /**
     * Adds seven tabs labelled from titles and sends selection changes to
     * SearchTabSelectedListener. ResultClickListener can jump only to tabs 1 to 6, never tab 0.
     */
    private fun setupTabs() {
        findViewById<MyTabLayout>(R.id.searchTabLayout).apply {
            addTab(newTab().setText(titles[0]))
            addTab(newTab().setText(titles[1]))
            addTab(newTab().setText(titles[2]))
            addTab(newTab().setText(titles[3]))
            addTab(newTab().setText(titles[4]))
            addTab(newTab().setText(titles[5]))
            addTab(newTab().setText(titles[6]))
            getTabAt(0)!!.setText(titles[0])
            getTabAt(1)!!.setText(titles[1])
            getTabAt(2)!!.setText(titles[2])
            getTabAt(3)!!.setText(titles[3])
            getTabAt(4)!!.setText(titles[4])
            getTabAt(5)!!.setText(titles[5])
            getTabAt(6)!!.setText(titles[6])
            addOnTabSelectedListener(SearchTabSelectedListener(this@SearchMainActivity))
        }
    }

    /**
     * Every handler first saves the current keyword to history, so any result click or tab jump
     * records the search.
     */
    inner class ResultClickListener : SearchResultAdapter.OnItemClickListener {
        override fun selectTab6() {
            selectTab(6)
        }

        override fun selectTab5() {
            selectTab(5)
        }

        override fun selectTab4() {
            selectTab(4)
        }

        override fun selectTab3() {
            selectTab(3)
        }

        override fun selectTab2() {
            selectTab(2)
        }

        override fun selectTab1() {
            selectTab(1)
        }

        /**
         * The safe call makes an index with no tab do nothing instead of throwing.
         */
        private fun selectTab(index: Int) {
            presenter.saveSearchHistory2(keyword, -1)
            findViewById<MyTabLayout>(R.id.searchTabLayout).getTabAt(index)?.select()
        }

        // Hides the soft keyboard when a focused view holds a window token.
        private fun closeKeyboard() {
            val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (manager.isActive && currentFocus != null) {
                if (currentFocus.windowToken != null) {
                    manager.hideSoftInputFromWindow(currentFocus.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }
        }

        override fun onFileClicked(searchFile: SearchFile) {
            closeKeyboard()
            presenter.saveSearchHistory2(keyword, -1)
            startActivity(FilePreviewActivity.newIntent(
                    this@SearchMainActivity,
                    searchFile.msgId))
        }

        override fun onContactClicked(item: SearchContacts) {
            closeKeyboard()
            presenter.saveSearchHistory2(keyword, -1)
            startActivity(BusinessCardActivity.createIntent(
                    this@SearchMainActivity,
                    MyInfoDTO(item.mobile, item.imId),
                    item.name
            ))
        }

        override fun onGroupClicked(item: SearchGroup) {
            closeKeyboard()
            presenter.saveSearchHistory2(keyword, -1)
            startActivity(ChatActivity.createGroupChatIntent(
                    this@SearchMainActivity,
                    item.groupId
            ))
        }

        override fun onChatHistoryClicked(item: SearchChatHistory) {
            closeKeyboard()
            presenter.saveSearchHistory2(keyword, -1)
            // History is saved even when cid is null, but the record screen opens only when cid is
            // present.
            item.cid?.let { startActivity(SearchContactsRecordActivity.createIntent(
                    this@SearchMainActivity,
                    item,
                    keyword
            )) }
        }

    }

    /**
     * The keyword is set on the adapter before notifying, so the rows rebound by the refresh see
     * the current keyword.
     */
    override fun showSearchResults(t: List<SearchItem>) {
        searchResults.clear()
        searchResults.addAll(t)
        searchAapter.setKeyWord(keyword)
        searchAapter.notifyDataSetChanged()
        resetScreenOrientation()
    }

    /**
     * Worked cases: keyword "ab" shows only results; an empty keyword with three history entries
     * shows only history; an empty keyword with no history shows only the tip. The nullable
     * findViewById calls skip any view missing from the layout.
     */
    private fun resetScreenOrientation() {
        if (TextUtils.isEmpty(keyword)) {
            findViewById<RecyclerView?>(R.id.recyclerViewSeachResult)?.visibility = View.GONE
            if (history.isNotEmpty()) {
                findViewById<RecyclerView?>(R.id.searchRecentlyHistory)?.visibility = View.VISIBLE
                findViewById<TextView?>(R.id.tvNoEditSeachTips)?.visibility = View.GONE
            } else {
                findViewById<RecyclerView?>(R.id.searchRecentlyHistory)?.visibility = View.GONE
                findViewById<TextView?>(R.id.tvNoEditSeachTips)?.visibility = View.VISIBLE
            }
        } else {
            findViewById<RecyclerView?>(R.id.recyclerViewSeachResult)?.visibility = View.VISIBLE
            findViewById<RecyclerView?>(R.id.searchRecentlyHistory)?.visibility = View.GONE
            findViewById<TextView?>(R.id.tvNoEditSeachTips)?.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Starting value of searchType.
         */
        private const val SEARCH_TYPE_ALL = "SEARCH_ALL"

        @Suppress("unused")
        fun createIntent(
                context: Context): Intent {
            return Intent(context, SearchMainActivity::class.java)
        }
    }
}
