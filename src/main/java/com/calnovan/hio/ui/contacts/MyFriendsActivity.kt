/*
 * Shows the user's friends in a list with section headers and a side index bar, and lets rows be
 * opened as business cards, long-pressed to forward a message, or checked for selection, depending
 * on the launch mode. newIntent writes four extras that initViews3 reads back, and initViews3 must
 * run before anything uses the adapter or the mode fields. ContactsPresenter3 loads the data and
 * answers through showContacts, showStaff and showErrorCode. The contacts list is shared by
 * reference with the adapter, the section decoration and the index bar, so showContacts updates it
 * in place. The screen reloads on resume and on FriendInvitedEvent, and onDestroy detaches it from
 * the presenter, EventBus and ActivityRegistry.
 */
package com.calnovan.hio.ui.contacts

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewStub
import com.calnovan.hio.AppInfo
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.ActivityRegistry
import com.calnovan.hio.common.utils.MessageSender
import com.calnovan.hio.common.utils.ToastUtils
import com.calnovan.hio.forward.ForwardMsgListener
import com.calnovan.hio.data.entity.ContactsBean
import com.calnovan.hio.data.entity.ForwardingMsg
import com.calnovan.hio.data.local.CacheHelper
import com.calnovan.hio.data.org.StaffData
import com.calnovan.hio.data.user.MyInfoDTO
import com.calnovan.hio.event.FriendInvitedEvent
import com.calnovan.hio.widget.dialog.DialogCallPhoneFragment
import com.calnovan.hio.widget.indexlib.SuspensionDecoration
import com.calnovan.park.base.ui.BaseActivity
import com.calnovan.park.base.utils.AccountHelper
import kotlinx.android.synthetic.main.contacts_activity_my_friends.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的好友列表
 */
class MyFriendsActivity : BaseActivity(), OrgStructureView {

    /**
     * Created on first use; presenterOf gives other code in the module this same instance.
     */
    private val mPresenter: ContactsPresenter3 by lazy {
        ContactsPresenter3()
    }
    internal val presenterOf get() = mPresenter

    companion object Launcher {

        /**
         * 界面启动入口
         * @param idType 从哪个界面进来
         * @param chooseType 获取模式
         * @param maxNumber 可以选择的最多人数
         * @param selectCode 转发的选择code，需要显示的联系人标志
         */
        fun newIntent(context: Context, idType: Int, chooseType: Int, maxNumber: Int, selectCode: Int): Intent {
            // These keys must match the getIntExtra reads in initViews3.
            val intent = Intent(context, MyFriendsActivity::class.java)
            intent.putExtra("maxNumber", maxNumber)
            intent.putExtra("idType", idType)
            intent.putExtra("chooseType", chooseType)
            intent.putExtra("selectCode", selectCode)
            return intent
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.contacts_activity_my_friends
    }

    /**
     * Passed by reference to the adapter and SuspensionDecoration in initViews3 and to the index
     * bar in showContacts, so updates clear and refill this same instance.
     */
    val contacts = mutableListOf<ContactsBean>()
    /**
     * These defaults equal the getIntExtra fallbacks in initViews3, which overwrites them before
     * any use.
     */
    var idType = 2
    var chooseType = 0
    private lateinit var contactsAdapter: ContactsPhoneAdapter
    var maxNumber = 1
    var selectCode = 0
    private lateinit var mDecoration: SuspensionDecoration
    /**
     * Non-null only in mode 2, because only that branch inflates the bottom stub; showStaff checks
     * it before setting the selected count.
     */
    private var bottomView: View? = null
    /**
     * Set by the first showContacts or showStaff; until then onResume does not reload the list.
     */
    private var dataLoaded = false

    override fun initData() {
        super.initData()
        mPresenter.attachView(this)
        EventBus.getDefault().register(this)

        // Must come before the chooseType check and the load below, because it reads the intent
        // extras and creates the lateinit adapter and decoration that showContacts uses.
        initViews3()

        if (chooseType != 0) {
            // Only selection modes join the registry, so only in those modes is this screen among
            // those reached by finishAll after a direct share.
            ActivityRegistry.getInstance().addActivity(this)
        }

        bindListeners()
        mPresenter.loadFriendsList(chooseType, idType)
    }

    /**
     * 初始化联系人列表
     *
     * @param data -- 完整的联系人数据
     */
    override fun showContacts(data: List<ContactsBean>) {
        dataLoaded = true
        // Refilled in place so the adapter, decoration and index bar keep pointing at the same
        // list.
        contacts.clear()
        contacts.addAll(data)
        contactsAdapter.notifyDataSetChanged()
        indexBar.setmSourceDatas(contacts).invalidate()
        mDecoration.setmDatas(contacts)

        // An empty result hides the index bar with INVISIBLE, so its space in the layout is kept.
        if (contacts.isEmpty()) {
            indexBar.visibility = View.INVISIBLE
        } else {
            indexBar.visibility = View.VISIBLE
        }
    }

    /**
     * 隐藏 loading 动画
     */
    override fun hideLoading() {
        dismissLoading2()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
        EventBus.getDefault().unregister(this)
        ActivityRegistry.getInstance().removeActivity(this)
    }

    /**
     * 收到新邀请之后
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageCountEvent(event: FriendInvitedEvent) {
        mPresenter.loadFriendInviteCount()
    }

    override fun onResume() {
        super.onResume()
        // Keeps a resume that comes before the first result from starting a second load. Mode 0
        // reloads friends, modes 2 and 4 reload selection state, and mode 1 or any other value
        // reloads nothing.
        if (dataLoaded) {
            when (chooseType) {
                0 -> {
                    mPresenter.loadFriendsList(chooseType, idType)
                }
                2 -> {
                    mPresenter.loadStaffResult(idType)
                }
                4 -> {
                    mPresenter.loadStaffResult(idType)
                }
            }
        }
        // 每次恢复得时候还需要重新查询新好友邀请的数量
        mPresenter.loadFriendInviteCount()
    }

    override fun showErrorCode(count: Int) {
        // Shows the pending invite count as a badge: 0 hides it, 3 shows it with the text 3, and
        // the text is set even while hidden.
        tvInviteCount.visibility = if (count == 0) {
            View.GONE
        } else {
            View.VISIBLE
        }
        tvInviteCount.text = "$count"
    }

    private fun bindListeners() {
        rlToNewFriendsList.setOnClickListener(NewFriendsClickListener(this))
        mTitleBar.setMenuImageListener(MyFriendsActionClickListener(this))
        mTitleBar.setMenuTwoImageListener(MyFriendsSearchClickListener(this))
    }

    inner class ContactsItemListener : ContactsPhoneAdapter.ContactsPhoneListener {
        override fun onAvatarClick(contactsBean: ContactsBean, position: Int) {
        }

        override fun onItemLongClick(contactsBean: ContactsBean, position: Int) {
            val activity = this@MyFriendsActivity
            val userId = contactsBean.imId
            // A row without an IM id ignores the long press.
            if (userId != null) {
                val chatId = AppInfo.ChatIdFactory.create()
                val avatar = contactsBean.imageUrl
                // The nickname is preferred; the plain name is used when the nickname is null.
                var name = contactsBean.nickName
                if (name == null) {
                    name = contactsBean.name
                }
                val selectCode = this@MyFriendsActivity.selectCode
                // Forwarding to the logged-in user is refused with a toast.
                if (userId == AccountHelper.getUserId()) {
                    ToastUtils.show(activity, R.string.contacts_can_not_forwarding_yourself)
                } else {
                    val action = CacheHelper.intendAction
                    val type = CacheHelper.intendType
                    // If CacheHelper holds a pending share, with both action and type non-empty,
                    // it is sent straight to this user, followed by a toast and finishAll on the
                    // registry. Otherwise a dialog offers to forward the message with selectCode.
                    if (!action.isNullOrEmpty() && !type.isNullOrEmpty()) {
                        MessageSender.shareFromIntent(activity, userId, chatId, action!!, type!!)
                        ToastUtils.show(activity, R.string.contacts_send_success)
                        ActivityRegistry.getInstance().finishAll()
                    } else {
                        val data = ForwardingMsg(userId, chatId, avatar, name)
                        val listener = ForwardMsgListener(data, selectCode)
                        DialogCallPhoneFragment.createInstance().setData(data).setOnDialogCallPhoneListener(listener).show(activity.supportFragmentManager, "")
                    }
                }
            }
        }

        override fun onItemClick(contactsBean: ContactsBean, position: Int) {
            with (this@MyFriendsActivity) {
                // Opens the business card from the phone number and IM id, and passes the real
                // name, not the nickname.
                val myInfoDTO = MyInfoDTO(contactsBean.phonenumber, contactsBean.imId)
                startActivity(BusinessCardActivity.createIntent(this, myInfoDTO, contactsBean.name))
            }
        }

        override fun onAddFriend(contactsBean: ContactsBean, position: Int) {
        }

        override fun onCheckChanged(checked: Boolean, contactsBean: ContactsBean, position: Int) {
            // Passes the toggle on with idType, chooseType and maxNumber, the selection limit
            // given at launch (default 1).
            mPresenter.setStaffChecked2(checked, contactsBean, idType, chooseType, maxNumber)
        }
    }

    /**
     * 初始化界面
     */
    private fun initViews3() {
        // Missing extras default to maxNumber 1, selectCode 0, idType 2 and chooseType 0.
        maxNumber = intent.getIntExtra("maxNumber", 1)
        selectCode = intent.getIntExtra("selectCode", 0)
        idType = intent.getIntExtra("idType", 2)
        chooseType = intent.getIntExtra("chooseType", 0)

        val layoutManager = LinearLayoutManager(this)
        mPhoneContactsRcyclerView.layoutManager = layoutManager
        // The adapter gets the launch mode, shows organization names and reports row events to
        // ContactsItemListener.
        contactsAdapter = ContactsPhoneAdapter(contacts).apply {
            setShowOrgName(true)
            setMode(chooseType)
            setListener(ContactsItemListener())
        }
        mPhoneContactsRcyclerView.adapter = contactsAdapter
        // 设置索引
        mDecoration = SuspensionDecoration(this, contacts)
        mPhoneContactsRcyclerView.addItemDecoration(mDecoration)
        indexBar.
                apply {
                    setmPressedShowTextView(tvSideBarHint)
                    setNeedRealIndex(false)
                    setmLayoutManager(layoutManager)
                }
        // Modes 1, 2 and 4 hide the new-friends row and put a close icon in the menu slot. Only
        // mode 2 also inflates the bottom selection bar from its ViewStub and wires its controls.
        // Mode 0 keeps the default layout.
        when(chooseType) {
            2 -> {
                bottomView = findViewById<ViewStub>(R.id.rlSelectMemeberBottomView).inflate()
                rlToNewFriendsList.visibility = View.GONE
                mTitleBar.setMenuImageRes(R.drawable.ic_action_close)
                isWindowTranslucent()
            }
            4 -> {
                rlToNewFriendsList.visibility = View.GONE
                mTitleBar.setMenuImageRes(R.drawable.ic_action_close)
            }
            1 -> {
                rlToNewFriendsList.visibility = View.GONE
                mTitleBar.setMenuImageRes(R.drawable.ic_action_close)
            }
            else -> {
            }
        }
    }

    private fun isWindowTranslucent() {
        // Called only from the mode 2 branch; it wires the preview and confirm controls.
        rlPrivewSelected.setOnClickListener(MyFriendsClickListener(this))
        textComfirm.setOnClickListener(MyFriendsClickListener2(this))
    }

    override fun showStaff(t: StaffData) {
        dataLoaded = true
        if (bottomView != null) {
            // Shows t.currentCount as the selected number, then applies the returned check states
            // to the shared contacts list.
            tvSelectedNumbers.text = resources.getString(R.string.contacts_select_numbers, t.currentCount)
        }
        submitStaffData(t)
    }

    private fun submitStaffData(data: StaffData) {
        mPresenter.applyCheckStates(contacts, data, idType)
    }

    override fun showSearchResult(dataList: List<ContactsBean>) {
        contactsAdapter.notifyDataSetChanged()
    }

    override fun showMessage(message: String) {
        showToast2(message)
    }

}
