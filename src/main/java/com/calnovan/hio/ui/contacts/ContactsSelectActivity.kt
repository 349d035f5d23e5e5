/*
 * A contact picker that either forwards shared content or collects chosen contacts, depending on
 * how it was started. initData reads the launch intent. A share intent (action and type both set)
 * forces a single pick in mode 4; any other launch takes its settings from extras. It then wires
 * the adapter and row listener and asks the presenter for the first list. The presenter answers
 * through the ContactsSelectView callbacks: one replaces the whole list, the other swaps in fresh
 * recent rows, and onResume asks for those again once the first result has arrived. Row clicks
 * open further picker screens that carry the same idType, chooseType, maxNumber and selectCode, or
 * forward to a conversation. A send or confirm ends the flow by closing every screen registered
 * with ActivityRegistry.
 */
package com.calnovan.hio.ui.contacts

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import com.calnovan.hio.AppInfo
import com.calnovan.hio.R
import com.calnovan.hio.ui.search.SearchContactActivity
import com.calnovan.hio.common.utils.ActivityRegistry
import com.calnovan.hio.common.utils.ShareUtils
import com.calnovan.hio.common.utils.MessageSender
import com.calnovan.hio.common.utils.ToastUtils
import com.calnovan.hio.data.entity.ContactsCompany
import com.calnovan.hio.data.entity.ContactsItem
import com.calnovan.hio.data.entity.ContactsRecentPerson
import com.calnovan.hio.data.entity.ForwardingMsg
import com.calnovan.hio.data.entity.MainSelectData
import com.calnovan.hio.data.local.CacheHelper
import com.calnovan.hio.event.OrgStructureEvent
import com.calnovan.hio.data.org.RecentlyData
import com.calnovan.hio.forward.ForwardMsgListener
import com.calnovan.hio.widget.dialog.DialogCallPhoneFragment
import com.calnovan.park.base.ui.BaseActivity
import com.calnovan.park.base.utils.AccountHelper
import kotlinx.android.synthetic.main.contacts_select_activity.*
import org.greenrobot.eventbus.EventBus

/**
 * 联系人选择入口
 *  maxNumber 最大选择数量
 */
class ContactsSelectActivity : BaseActivity(), ContactsSelectView {

    /**
     * Selection mode. Value 4 marks the share flow: it hides the preview row and makes company
     * clicks pass type 1. Confirm acts only when this equals SelectManager.SELECT_TYPE_MULTI_TOP.
     */
    var chooseType: Int = 0
    /**
     * Passed unchanged to every child screen and into the confirm OrgStructureEvent; it stays 0 in
     * the share flow.
     */
    var selectCode: Int = 0
    // 是否接受意图
    private var isShareIntent: Boolean = false
    /**
     * Assigned in initData before the presenter load starts, so the view callbacks that notify it
     * find it set.
     */
    private lateinit var adapter: ContactsSelectAdapter

    // 列表数据是否已加载
    private var dataLoaded: Boolean = false
    /**
     * Attached in initData and detached in onDestroy, so view callbacks are only wired between
     * those two points.
     */
    private val mPresenter by lazy { ContactsPresenter() }

    /**
     * These defaults match those of buildIntent and of the getIntExtra calls in initData.
     */
    var idType = 2
    var maxNumber = 1
    /**
     * The adapter holds this same list, so callbacks change it in place and then notify; giving
     * the field a new list would leave the adapter showing the old one.
     */
    private val items = ArrayList<ContactsItem>()

    // 初始化title
    private fun isWindowTranslucent() {
        // Closes every registered screen, not only this one.
        mTitleBar.setMenuImageListener { ActivityRegistry.instance.finishAll() }
        mTitleBar.setMenuTwoImageListener { ContactsSelectActivity@ startActivity(SearchContactActivity.createIntent(this@ContactsSelectActivity, 0, idType, chooseType, maxNumber, selectCode = selectCode)) }
        textComfirm.setOnClickListener {
            val selectData = SelectManager.selectData
            // Confirm acts only in SELECT_TYPE_MULTI_TOP mode; in every other mode the click does
            // nothing. The screen that opened the picker hears of the picks by its selectCode; with
            // an empty selection, no callback is sent but every registered screen still closes.
            if (chooseType == SelectManager.SELECT_TYPE_MULTI_TOP) {
                if (selectData.selectContacts.isNotEmpty()) {
                    // 传有选择item回调
                    SelectAssist.instance.selectItems(selectData.selectContacts)
                }
                EventBus.getDefault().post(OrgStructureEvent(OrgStructureEvent.confirmType, selectCode = selectCode))
                ActivityRegistry.instance.finishAll()
            }
        }
        // Opens the preview of the current picks with this screen's mode and selectCode.
        rlPrivewSelected.setOnClickListener { startActivity(OrgStructureSelectPreviewActivity.createIntent(this, idType, chooseType, selectCode)) }
    }

    private fun updateSelectedVisibility() {
        // In mode 4 (share flow) the preview row is hidden.
        rlPrivewSelected.visibility = if (chooseType == 4) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.contacts_select_activity
    }

    override fun initData() {
        super.initData()
        mPresenter.attachView(this)
        val action = intent.action
        val type = intent.type
        // Action and type are kept in CacheHelper as well as being parsed here.
        CacheHelper.intentAction = action
        CacheHelper.intentType = type
        MessageSender.parseShareIntent(this, intent, action, type)
        // Both values must be non-empty. An intent from buildIntent sets no action, so it takes
        // the extras branch.
        isShareIntent = !TextUtils.isEmpty(action) && !TextUtils.isEmpty(type)
        if (isShareIntent) {
            // The share flow fixes a single pick, id type 1 and mode 4, and registers the screen
            // so finishAll can close it.
            maxNumber = 1
            idType = 1
            chooseType = 4
            ActivityRegistry.instance.register(this)
        } else {
            maxNumber = intent.getIntExtra("maxNumber", 1)
            selectCode = intent.getIntExtra("selectCode", 0)
            idType = intent.getIntExtra("idType", 2)
            chooseType = intent.getIntExtra("chooseType", 0)
            // A launch with chooseType 0 is not registered, so a finishAll started elsewhere
            // leaves it open.
            if (chooseType != 0) {
                ActivityRegistry.instance.register(this)
            }
        }
        // The list, adapter and listeners are set up before the load request, so an early result
        // has a target.
        ryContactsSelect.layoutManager = LinearLayoutManager(this)
        adapter = ContactsSelectAdapter(items)
        adapter.setSelectMode(chooseType)
        adapter.setListener(ContactsSelectListener())
        ryContactsSelect.adapter = adapter
        updateSelectedVisibility()
        isWindowTranslucent()
        mPresenter.loadSelectContacts(this, idType, chooseType, isShareIntent)
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
        // Unregisters so later finishAll calls no longer reach a destroyed screen.
        ActivityRegistry.instance.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // The first onResume comes right after initData, while that load is still pending. The
        // flag holds off the recent reload until a result has arrived, so only later returns
        // refresh it.
        if (dataLoaded) {
            mPresenter.loadRecentlyResult(idType, chooseType)
        }
    }

    override fun showError(message: String) {
        showToast2(message)
    }

    override fun showSelectData(data: MainSelectData) {
        dataLoaded = true
        // The selected-count label is refreshed from each result before the rows change.
        tvSelectedNumbers.text = getString(R.string.contacts_select_numbers, data.currentCount)
        // A full result replaces all rows.
        items.clear()
        items.addAll(data.list)
        adapter.notifyDataSetChanged()
    }

    override fun showRecentlyData(t: RecentlyData) {
        dataLoaded = true
        tvSelectedNumbers.text = getString(R.string.contacts_select_numbers, t.currentCount)
        // Recent rows have itemType 3. They are collected first and removed afterwards, because
        // removing from an ArrayList inside its own forEach throws
        // ConcurrentModificationException.
        val oldRecentlyList = ArrayList<ContactsItem>()
        items.forEach {
            if (it.itemType == 3) {
                oldRecentlyList.add(it)
            }
        }
        oldRecentlyList.forEach { items.remove(it) }
        // lastIndex + 1 equals the size, so new recent rows go at the end. For example, 5 other
        // rows and 3 old recent rows leave 5 rows, and the new list is inserted at index 5.
        items.addAll(items.lastIndex + 1, t.list)
        adapter.notifyDataSetChanged()
    }

    inner class ContactsSelectListener : ContactsSelectAdapter.ContactsAdapterListener {
        override fun onSelectAllClick() {
            // Hands the launch intent to ShareUtils together with a FileChooseListener built on
            // this listener.
            ShareUtils.handleShareIntent(this@ContactsSelectActivity, intent, FileChooseListener(this))
        }

        override fun onConfirmClick() {
            val activity = this@ContactsSelectActivity
            val chatType = AppInfo.ChatIdFactory.userChatType()
            val avatar = getString(R.string.home_file_helper)
            // The send is refused with a toast when the current user id equals the fixed target
            // id.
            if (AccountHelper.currentUserId() == "cchiowenjianzhushou") {
                ToastUtils.show(activity, R.string.contacts_can_not_forwarding_yourself)
                return
            }
            val intendAction = CacheHelper.intendAction
            val intendType = CacheHelper.intendType
            // This follows the same two paths as forwardGroup, but the target id is fixed. The
            // third ForwardingMsg argument is null, and the string resource fills the fourth, the
            // slot that forwardGroup fills with the name.
            if (!intendAction.isNullOrEmpty() && !intendType.isNullOrEmpty()) {
                MessageSender.shareFromIntent(activity, "cchiowenjianzhushou", chatType, intendAction!!, intendType!!)
                ToastUtils.show(activity, R.string.contacts_send_success)
                ActivityRegistry.instance.finishAll()
            } else {
                val data = ForwardingMsg("cchiowenjianzhushou", chatType, null, avatar)
                DialogCallPhoneFragment.createInstance()
                        .setData(data)
                        .setOnDialogCallPhoneListener(ForwardMsgListener(data, selectCode))
                        .show(activity.supportFragmentManager, "")
            }
        }

        // 点击公司
        override fun onCompanyClick(contactsItem: ContactsCompany, position: Int) {
            // The first argument is 1 in the share flow and 2 otherwise. The org key joins two ids
            // with an underscore: tendId "t1" and orgId "o9" give "t1_o9".
            val type = if (chooseType == 4) 1 else 2
            startActivity(OrgStructureActivity.createIntent(
                    this@ContactsSelectActivity,
                    type,
                    "${contactsItem.tendId}_${contactsItem.orgId}",
                    maxNumber,
                    idType, chooseType,
                    90,
                    selectCode, contactsItem.tendId,
                    contactsItem.isManager
            ))
        }

        /**
         * A long press opens a screen that carries the company object along with the current
         * settings.
         */
        override fun onCompanyLongClick(contactsCompany: ContactsCompany, position: Int) {
            startActivity(OutSideContactsActivity.newIntent(this@ContactsSelectActivity, contactsCompany,
                    idType, chooseType, maxNumber, selectCode))
        }

        /**
         * Opens ContactsPhoneActivity with all four picker settings.
         */
        override fun onCreateGroupClick() {
            startActivity(ContactsPhoneActivity.buildIntent(this@ContactsSelectActivity, idType, chooseType,
                    maxNumber, selectCode))
        }

        /**
         * Opens ContactsGroupActivity with only chooseType and selectCode, not idType or
         * maxNumber.
         */
        override fun onSearchClick() {
            startActivity(ContactsGroupActivity.createIntent(this@ContactsSelectActivity, chooseType,
                    selectCode))
        }

        /**
         * Despite the name, this starts StarListActivity and returns nothing.
         */
        override fun getItems() {
            startActivity(StarListActivity.createIntent(this@ContactsSelectActivity, idType,
                    chooseType, maxNumber, selectCode))
        }

        /**
         * Opens OtherCompanyActivity with the same four settings.
         */
        override fun onInviteClick() {
            startActivity(OtherCompanyActivity.createIntent(this@ContactsSelectActivity, idType,
                    chooseType, maxNumber, selectCode))
        }

        /**
         * Opens MyFriendsActivity with the same four settings.
         */
        override fun onScanClick() {
            startActivity(MyFriendsActivity.newIntent(this@ContactsSelectActivity, idType,
                    chooseType, maxNumber, selectCode))
        }

        override fun onPersonClick(recentPerson: ContactsRecentPerson, position: Int) {
            val chatId = recentPerson.chatType
            // User chats go through the self-check in forwardUser, and group chats go straight to
            // forwardGroup. Any other chat type does nothing.
            if (chatId == AppInfo.ChatIdFactory.userChatType()) {
                forwardUser(this@ContactsSelectActivity,
                        selectCode = selectCode,
                        id = recentPerson.conversationId,
                        chatType = AppInfo.ChatIdFactory.userChatType(),
                        avatar = recentPerson.user?.avatarUrl,
                        name = recentPerson.user?.name
                )
            } else if (recentPerson.chatType == AppInfo.ChatIdFactory.groupChatType()) {
                forwardGroup(this@ContactsSelectActivity,
                        selectCode = selectCode,
                        id = recentPerson.conversationId,
                        chatType = AppInfo.ChatIdFactory.groupChatType(),
                        avatar = recentPerson.group?.avatarUrl,
                        name = recentPerson.group?.groupName
                )
            }
        }

        override fun onPersonCheck(contactsItem: ContactsRecentPerson, position: Int, isChecked: Boolean) {
            // Whether the check is accepted, given maxNumber and the mode, is left to the
            // presenter.
            mPresenter.checkRecentPerson(contactsItem, isChecked, idType, chooseType, maxNumber)
        }

        /**
         * Lets code that holds only the listener reach the outer activity.
         */
        val activity: ContactsSelectActivity get() = this@ContactsSelectActivity
    }


    /**
     * The extra keys written here must match the ones initData reads in the non-share branch.
     */
    companion object Launcher {
        /**
         * @param chooseType 选择级别
         */
        fun buildIntent(context: Context, idType: Int = 2,
                        chooseType: Int = 0, maxNumber: Int = 1, selectCode: Int = 0): Intent {
            val intent = Intent(context, ContactsSelectActivity::class.java)
            intent.putExtra("maxNumber", maxNumber)// 最大选择联系人数量
            intent.putExtra("idType", idType)
            intent.putExtra("chooseType", chooseType)
            intent.putExtra("selectCode", selectCode)
            return intent
        }
    }

    /**
     * The ContactsSelectView callbacks delegate to the show methods above, so both entry points
     * share one set of list updates.
     */
    override fun showMainSelectData(data: MainSelectData) = showSelectData(data)

    override fun showErrorMessage(message: String) = showError(message)

    override fun showRecently(t: RecentlyData) = showRecentlyData(t)

    fun forwardUser(activity: BaseActivity, selectCode: Int, id: String?, chatType: Int, avatar: String?, name: String?) {
        // Forwarding to one's own user id is refused. Every other id takes the forwardGroup path.
        if (id == AccountHelper.getUserId()) {
            ToastUtils.show(activity, R.string.contacts_can_not_forwarding_yourself)
            return
        }
        forwardGroup(activity, selectCode, id, chatType, avatar, name)
    }

    /** Shared content waiting in the cache is sent at once; otherwise a confirm dialog forwards the message. */
    fun forwardGroup(activity: BaseActivity, selectCode: Int, id: String?, chatType: Int, avatar: String?, name: String?) {
        // A null or empty id returns silently, with no toast and no dialog.
        if (id.isNullOrEmpty()) return
        val intendAction = CacheHelper.intendAction
        val intendType = CacheHelper.intendType
        if (!intendAction.isNullOrEmpty() && !intendType.isNullOrEmpty()) {
            MessageSender.shareFromIntent(activity, id, chatType, intendAction, intendType)
            ToastUtils.show(activity, R.string.contacts_send_success)
            ActivityRegistry.instance.finishAll()
        } else {
            val data = ForwardingMsg(id, chatType, avatar, name)
            DialogCallPhoneFragment.createInstance()
                    .setData(data)
                    .setOnDialogCallPhoneListener(ForwardMsgListener(data, selectCode))
                    .show(activity.supportFragmentManager, "")
        }
    }

    /**
     * Exposes the base class's resource toast to callers outside this activity.
     */
    fun showToastRes(resId: Int) = showToastById(resId)
}
