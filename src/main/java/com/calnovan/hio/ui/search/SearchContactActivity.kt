/*
 * Lets the user search contacts and groups, showing saved search history while the keyword is
 * empty and matching results otherwise. initData reads the launch extras, attaches the presenter
 * and sets up two RecyclerViews. Their adapters share the activity's own lists, so the presenter's
 * callbacks refill those lists in place and then call resetScreenOrientation to choose which list
 * is visible. Each edit of the search box reruns presenter.search with the same launch parameters.
 * Row actions go through SearchResultListener, which returns a picked contact, opens cards or
 * chats, forwards or shares content to a chat, or reports check changes to the presenter.
 */
package com.calnovan.hio.ui.search

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.calnovan.hio.AppInfo
import com.calnovan.hio.R
import com.calnovan.hio.forward.ForwardMsgListener
import com.calnovan.hio.common.utils.ActivityRegistry
import com.calnovan.hio.common.utils.MessageSender
import com.calnovan.hio.common.utils.ToastUtils
import com.calnovan.hio.data.entity.ForwardingMsg
import com.calnovan.hio.data.entity.SearchGroup
import com.calnovan.hio.data.entity.SearchItem
import com.calnovan.hio.data.entity.SearchUser
import com.calnovan.hio.data.local.CacheHelper
import com.calnovan.hio.data.user.MyInfoDTO
import com.calnovan.hio.ui.chat.ChatActivity
import com.calnovan.hio.ui.contacts.BusinessCardActivity
import com.calnovan.hio.ui.contacts.ContactsInviteActivity
import com.calnovan.hio.widget.dialog.DialogCallPhoneFragment
import com.calnovan.park.base.ui.BaseActivity
import com.calnovan.park.base.utils.AccountHelper
import kotlinx.android.synthetic.main.search_contact_activity.*

class SearchContactActivity : BaseActivity(), SearchContactView {

    // Read from the registeredFlag extra, false when it is absent, and passed unchanged to every
    // presenter.search call.
    internal var registeredFlag: Boolean = false

    /**
     * 最大允许选择人数，若为单选则填1.
     */
    private var maxNumber = 1

    // Read from the searchType extra; it selects which history the presenter loads and clears, and
    // it is also given to the results adapter and to every search.
    internal var searchType = 0

    // A nonzero value makes initData register the activity in ActivityRegistry, so a later
    // finishAll closes it; the value also goes to the results adapter, to searches and to check
    // handling.
    internal var chooseType = 0

    /**
     * 返回值的人员类型, 1: mId, 2: oaId, 其他: mobile
     */
    internal var idType = 2

    // tendId and departId come from nullable string extras and are forwarded as they are to the
    // presenter's search.
    internal var tendId: String? = null
    internal var departId: String? = null
    // Copied into each ForwardMsgListener created when a message is forwarded from a result row.
    private var selectCode = 0

    // Mirrors the search box text after each edit; while it is empty the history panel is shown
    // instead of results.
    internal var keyword = ""

    private lateinit var contactsAdapter: ContactsSearchAdapter

    private lateinit var historyAdapter: SearchHistoryAdapter

    // Created on first use; initData attaches this activity as its view and onDestroy detaches it.
    internal val presenter: SearchContactPresenter by lazy {
        SearchContactPresenter()
    }

    // Both lists are handed to their adapters by reference, so the view callbacks clear and refill
    // them instead of replacing them, then notify the adapter.
    private val searchHistory = ArrayList<String>()
    private val searchResults = ArrayList<SearchItem>()

    private fun initHistoryList() {
        rySearchHistory.layoutManager = LinearLayoutManager(this)
        historyAdapter = SearchHistoryAdapter(searchHistory)
        rySearchHistory.adapter = historyAdapter
        // Requested only after historyAdapter is assigned, because showSearchHistory notifies that
        // adapter when the history arrives.
        presenter.loadHistory(searchType)
    }

    private fun initContactsList() {
        rySearchContacts.layoutManager = LinearLayoutManager(this)
        // Built after initData has read the extras, because chooseType and searchType are fixed
        // into the adapter when it is constructed.
        contactsAdapter = ContactsSearchAdapter(
                searchResults,
                chooseType,
                searchType
        )
        contactsAdapter.listener = SearchResultListener()
        rySearchContacts.adapter = contactsAdapter
    }

    private fun bindListeners() {
        mActionBack.setOnClickListener { onBackPressed() }

        tvCancle.setOnClickListener { finish() }

        historyAdapter.setActionListener(object : SearchHistoryAdapter.HistoryActionListener {
            override fun onClearClicked() {
                presenter.clearHistory(searchType)
            }

            override fun onHistoryClicked(history: String) {
                // Filling the box fires the TextWatcher below, so tapping a history entry runs a
                // search; the cursor is then moved to the end of the text.
                searchEditText.setText(history)
                searchEditText.setSelection(history.length)
            }
        })

        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // A null Editable is treated as an empty keyword, which is still sent to
                // presenter.search.
                val newKeyWord = s?.toString() ?: ""
                keyword = newKeyWord
                presenter.search(keyword, searchType, idType, chooseType, tendId, departId, registeredFlag)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    private fun resetScreenOrientation() {
        // KeyWord 为空时显示搜索历史, 否则显示搜索结果
        val isClearText = TextUtils.isEmpty(keyword)
        if (isClearText) {
            rySearchContacts.visibility = View.GONE
            // History also stays hidden when it has no entries, so an empty keyword with no saved
            // history shows neither list.
            rySearchHistory.visibility = if (searchHistory.isEmpty()) View.GONE else View.VISIBLE
        } else {
            rySearchContacts.visibility = View.VISIBLE
            rySearchHistory.visibility = View.GONE
        }
    }

    override fun initData() {
        super.initData()
        presenter.attachView(this@SearchContactActivity)

        // These fallbacks differ from createIntent's defaults (idType 2 against 1, maxNumber 1
        // against 0, registeredFlag false against true), and they apply only when the Intent lacks
        // the extra.
        searchType = intent.getIntExtra("searchType", 0)
        maxNumber = intent.getIntExtra("maxNumber", 1)
        idType = intent.getIntExtra("idType", 2)
        chooseType = intent.getIntExtra("chooseType", 0)
        tendId = intent.getStringExtra("tendId")
        departId = intent.getStringExtra("departId")
        registeredFlag = intent.getBooleanExtra("registeredFlag", false)

        selectCode = intent.getIntExtra("selectCode", 0)

        // Registration happens only when chooseType is nonzero, while onDestroy removes the
        // activity in every case.
        if (chooseType != 0) {
            ActivityRegistry.getInstance().addActivity(this)
        }

        // The history list must be set up before bindListeners, which sets a listener on the
        // lateinit historyAdapter and would otherwise throw.
        initHistoryList()
        initContactsList()
        bindListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
        ActivityRegistry.getInstance().removeActivity(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.search_contact_activity
    }

    /**
     * 显示历史记录
     */
    override fun showSearchHistory(list: List<String>) {
        searchHistory.clear()
        searchHistory.addAll(list)
        historyAdapter.notifyDataSetChanged()
        resetScreenOrientation()
    }

    /**
     * 删除历史记录回调
     */
    override fun hideLoading() {
        // The local list is cleared and visibility is checked again, so the history panel
        // disappears when the keyword is empty.
        searchHistory.clear()
        historyAdapter.notifyDataSetChanged()
        resetScreenOrientation()
    }

    /**
     * 显示搜索结果
     */
    override fun showSearchResults(list: List<SearchItem>) {
        searchResults.clear()
        searchResults.addAll(list)
        // The adapter gets the current keyword before it is notified, so rebound rows use it.
        contactsAdapter.keyWord = keyword
        contactsAdapter.notifyDataSetChanged()
        resetScreenOrientation()
    }

    /**
     * 显示错误信息
     */
    override fun showError(message: String) {
        showToast2(message)
    }

    companion object SearchContactLauncher {
        /**
         * 准备intent
         */
        fun createIntent(
                context: Context,
                searchType: Int = 0,
                idType: Int = 1,
                chooseType: Int = 0,
                maxNumber: Int = 0,
                tendId: String? = null,
                departId: String? = null,
                registeredFlag: Boolean = true,
                selectCode: Int = 0
        ): Intent {
            // Every argument is written as an extra, so the fallbacks in initData apply only to
            // Intents built without this launcher.
            return Intent(context, SearchContactActivity::class.java)
                    .apply {
                        putExtra("searchType", searchType)
                        putExtra("maxNumber", maxNumber)
                        putExtra("idType", idType)
                        putExtra("chooseType", chooseType)
                        putExtra("tendId", tendId)
                        putExtra("departId", departId)
                        putExtra("registeredFlag", registeredFlag)
                        putExtra("selectCode", selectCode)
                    }
        }
    }

    // Receives row actions from ContactsSearchAdapter; as an inner class it reads the activity's
    // current keyword, search parameters and selectCode when each callback runs.
    inner class SearchResultListener : ContactsSearchAdapter.ContactsSearchListener {
        override fun onEmptyAction() {
            // The soft keyboard is hidden only when the input method is active and a focused view
            // has a window token; the search then reruns with the current keyword.
            val inputManager = getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (inputManager.isActive && currentFocus != null) {
                if (currentFocus.windowToken != null) {
                    inputManager.hideSoftInputFromWindow(currentFocus.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }
            presenter.search(keyword, searchType, idType, chooseType, tendId, departId, registeredFlag)
        }

        override fun onUserClick(searchUser: SearchUser) {
            val intent = Intent()
            intent.putExtra("name", searchUser.name)
            intent.putExtra("mobile", searchUser.mobile)
            // Returns the picked contact's name and mobile to the caller under result code 71 and
            // closes the search.
            setResult(71, intent)
            finish()
        }

        override fun onAddFriend(searchUser: SearchUser, position: Int) {
            startActivity(ContactsInviteActivity.createIntent(this@SearchContactActivity, searchUser.mobile, searchUser.mId))
        }

        override fun onUserDetail(user: SearchUser, position: Int) {
            // A user without an mId is ignored without any message.
            val receiverId = user.mId ?: return
            val chatId = AppInfo.ChatIdFactory.singleChatId()
            val avatarUrl = user.avatarUrl
            val name = user.name
            val selectCode = selectCode
            // 转发给自己
            if (receiverId == AccountHelper.currentUserId()) {
                ToastUtils.show(this@SearchContactActivity, R.string.contacts_can_not_forwarding_yourself)
                return
            }

            // 归集
            val intendAction = CacheHelper.getIntendAction()
            val intendType = CacheHelper.getIntendType()
            // When CacheHelper holds both a pending action and a type, the content is shared
            // straight to this user's single chat, a success toast is shown and every registered
            // activity is finished. Otherwise a dialog carrying a ForwardingMsg is shown, and its
            // listener receives that message together with selectCode.
            if (!intendAction.isNullOrEmpty() && !intendType.isNullOrEmpty()) {
                MessageSender.shareFromIntent(this@SearchContactActivity, receiverId, chatId, intendAction, intendType)
                ToastUtils.show(this@SearchContactActivity, R.string.contacts_send_success)
                ActivityRegistry.getInstance().finishAll()
                return
            }

            val forwardingMsg = ForwardingMsg(receiverId, chatId, avatarUrl, name)
            DialogCallPhoneFragment
                    .createInstance()
                    .setData(forwardingMsg)
                    .setOnDialogCallPhoneListener(ForwardMsgListener(forwardingMsg, selectCode))
                    .show(supportFragmentManager, "")

        }

        override fun onGroupLongClick(searchGroup: SearchGroup) {
            val receiverId = searchGroup.groupId
            // Follows the same steps as onUserDetail but targets the group's id with a group chat
            // id, and groupId gets no null check first.
            val chatId = AppInfo.ChatIdFactory.groupChatId()
            val avatarUrl = searchGroup.groupAvatarUrl
            val name = searchGroup.name
            val selectCode = selectCode
            // 转发给自己
            if (receiverId == AccountHelper.currentUserId()) {
                ToastUtils.show(this@SearchContactActivity, R.string.contacts_can_not_forwarding_yourself)
                return
            }

            // 归集
            val intendAction = CacheHelper.getIntendAction()
            val intendType = CacheHelper.getIntendType()
            if (!intendAction.isNullOrEmpty() && !intendType.isNullOrEmpty()) {
                MessageSender.shareFromIntent(this@SearchContactActivity, receiverId, chatId, intendAction, intendType)
                ToastUtils.show(this@SearchContactActivity, R.string.contacts_send_success)
                ActivityRegistry.getInstance().finishAll()
                return
            }

            val forwardingMsg = ForwardingMsg(receiverId, chatId, avatarUrl, name)
            DialogCallPhoneFragment
                    .createInstance()
                    .setData(forwardingMsg)
                    .setOnDialogCallPhoneListener(ForwardMsgListener(forwardingMsg, selectCode))
                    .show(supportFragmentManager, "")
        }

        override fun onFriendClick(user: SearchUser, position: Int) {
            // The card is built from the row's mobile and mId only, with the display name passed
            // alongside.
            val myInfoDTO = MyInfoDTO(mobile = user.mobile, sid = user.mId)
            startActivity(BusinessCardActivity.createIntent(this@SearchContactActivity, myInfoDTO, user.name))
        }

        override fun onGroupClick(searchGroup: SearchGroup) {
            // Opens the group chat directly by group id.
            startActivity(ChatActivity.createGroupChatIntent(this@SearchContactActivity, searchGroup.groupId))
        }

        override fun onUserCheck(user: SearchUser, position: Int, checked: Boolean) {
            // For example, idType 2 sends the oaId, and any value other than 1 or 2, such as 0,
            // sends the mobile; the result is null when the chosen field is null.
            val userIdentity: String? = when (idType) {
                1 -> user.mId
                2 -> user.oaId
                else -> user.mobile
            }

            // The presenter receives the identity, the new check state and the limits, together
            // with every current result cast to SearchUser, so it sees the whole result list and
            // not just one row.
            presenter.checkSearchUsers(userIdentity, checked, idType, chooseType,
                    maxNumber, searchResults.map {
                it as SearchUser
            })
        }
    }
}
