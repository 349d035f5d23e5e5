/*
 * Shows an organization's outside contacts in three tabs, fed by OutsideMainPresenter, which
 * answers through showOutsideMain, showInfo and showTip. The launching intent sets the mode:
 * chooseType 1 or 2 selects members, 4 forwards a contact, and other values add no mode-specific
 * handling. Every load replaces the three source lists, and refreshList copies the current tab's
 * list into displayList, the list handed to the adapter. Loads run on each onResume, on a flagged
 * MessageOidEvent and after showInfo. In select modes the confirm button reports the selection
 * through ActivityRegistry.
 */
package com.calnovan.hio.ui.contacts

import android.content.Context
import android.content.Intent
import android.support.design.widget.TabLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewStub
import android.widget.TextView

import com.calnovan.hio.ChatType
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.ActivityRegistry
import com.calnovan.hio.common.utils.MessageSender
import com.calnovan.hio.common.utils.ToastUtils
import com.calnovan.hio.common.utils.TabLayoutHelper
import com.calnovan.hio.data.entity.ContactsBean
import com.calnovan.hio.data.entity.ContactsCompany
import com.calnovan.hio.data.entity.ForwardingMsg
import com.calnovan.hio.data.entity.OutSideContactsBean
import com.calnovan.hio.data.entity.OutsideMainWrapper
import com.calnovan.hio.data.local.CacheHelper
import com.calnovan.hio.event.MessageOidEvent
import com.calnovan.hio.forward.ForwardMsgListener
import com.calnovan.hio.service.OrgUpdateService
import com.calnovan.hio.widget.SwipeItemLayout
import com.calnovan.hio.widget.dialog.DialogAddOutsideContacts
import com.calnovan.hio.widget.dialog.DialogCallPhoneFragment
import com.calnovan.park.base.ui.BaseActivity
import com.calnovan.park.base.utils.AccountHelper

import kotlinx.android.synthetic.main.contacts_activity_out_side_contacts.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OutSideContactsActivity : BaseActivity(), OutsideMainView {

    /**
     * Created lazily. initData attaches this view before any load, and onDestroy detaches it.
     */
    private val mPresenter: OutsideMainPresenter by lazy { OutsideMainPresenter() }
    internal val presenter get() = mPresenter

    /**
     * Assigned in initRecyclerView. refreshList dereferences it, so no tab-selection callback may
     * run before that.
     */
    private lateinit var adpter: ContactsAdapter

    /**
     * refreshList clears and refills this same instance rather than replacing it, because the
     * adapter was built with it.
     */
    private val displayList = mutableListOf<OutSideContactsBean>()

    /**
     * Source lists for tabs 0, 1 and 2. showOutsideMain overwrites them on every load.
     */
    private val iManagedList = mutableListOf<OutSideContactsBean>()
    private val iSharedList = mutableListOf<OutSideContactsBean>()
    private val iCompanyList = mutableListOf<OutSideContactsBean>()

    private lateinit var titles: List<String>

    /**
     * A missing or non-ContactsCompany "contactsCompany" extra makes the cast in initData throw.
     */
    private lateinit var contactsIten: ContactsCompany
    /**
     * 0 is the managed tab, 1 the shared tab, 2 the company tab. The tab listener updates it.
     */
    var tabIndex = 0

    private var selectBottomView: View? = null

    /**
     * These defaults only apply until initData reads the extras. newIntent always writes every
     * extra, so its own defaults (maxNumber 0) are what normally arrive.
     */
    var idType = 2
    var chooseType = 0
    var maxNumber = 1
    var selectCode = 0

    override fun getLayoutId(): Int {
        return R.layout.contacts_activity_out_side_contacts
    }

    override fun initData() {
        super.initData()
        EventBus.getDefault().register(this)
        mPresenter.attachView(this)
        // The array must hold at least three entries, or titles[2] throws.
        val ary = resources.getStringArray(R.array.OutsideContactsType)
        titles = ary.toList()
        contactsIten = intent.getSerializableExtra("contactsCompany") as ContactsCompany
        // The tabs are added before initRecyclerView registers the selection listener, so
        // auto-selecting the first tab never reaches refreshList while adpter is uninitialized.
        tabOutsideContacts.addTab(tabOutsideContacts.newTab().setText(titles[0]))
        tabOutsideContacts.addTab(tabOutsideContacts.newTab().setText(titles[1]))
        tabOutsideContacts.getTabAt(0)!!.text = titles[0]
        tabOutsideContacts.getTabAt(1)!!.text = titles[1]
        tabOutsideContacts.addTab(tabOutsideContacts.newTab().setText(titles[2]))
        tabOutsideContacts.getTabAt(2)!!.text = titles[2]
        // Posting defers the padding change until the tab layout has been laid out.
        tabOutsideContacts.post {
            TabLayoutHelper.setTabPadding(tabOutsideContacts, this, 30f)
        }

        maxNumber = intent.getIntExtra("maxNumber", 1)
        selectCode = intent.getIntExtra("selectCode", 0)
        idType = intent.getIntExtra("idType", 2)
        chooseType = intent.getIntExtra("chooseType", 0)

        // Any non-zero chooseType registers the activity. onDestroy removes it again.
        if (chooseType != 0) {
            ActivityRegistry.instance.push(this)
        }
        initRecyclerView()
        OrgUpdateService.reset()
    }

    override fun showMessage(message: String) {
        showToast2(message)
    }

    /**
     * Shows an optional message, then reloads the lists.
     */
    override fun showInfo(objectx: String?) {
        if (objectx != null) {
            showToast2(objectx)
        }
        mPresenter.loadOutsideContacts(contactsIten.tendId, idType, chooseType, maxNumber)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // requestCode is not checked, so any returning page with result code 81 triggers an invite
        // for the returned contacts.
        if (resultCode == 81) {
            val contactsDatas = data?.getSerializableExtra("PHONE_SIMPLE_SELECT_MULTITUDE_RESULT_DATA") as List<ContactsBean>

            mPresenter.sendOutsideInvite(contactsIten.orgId, contactsIten.tendId, contactsIten.companyName, contactsDatas)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
        EventBus.getDefault().unregister(this)
        ActivityRegistry.instance.remove(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageCountEvent(event: MessageOidEvent) {
        // Events with flag false are ignored.
        if (event.flag) {
            mPresenter.loadOutsideContacts(contactsIten.tendId, idType, chooseType, maxNumber)
        }
    }

    override fun onResume() {
        super.onResume()
        // Also runs right after creation, so the first load happens here, after initData has read
        // the extras.
        mPresenter.loadOutsideContacts(contactsIten.tendId, idType, chooseType, maxNumber)
    }

    private fun initRecyclerView() {
        outsideContactsRecyclerView.layoutManager = LinearLayoutManager(this)

        adpter = ContactsAdapter(displayList)
        // Placeholder value. refreshList sets it again for the current tab.
        adpter.listType = -1
        adpter.operateMode = chooseType
        outsideContactsRecyclerView.adapter = adpter
        outsideContactsRecyclerView.addOnItemTouchListener(SwipeItemLayout.OnSwipeItemTouchListener(this))
        // Only modes 1 and 2 inflate the bottom bar. A non-null selectBottomView later gates the
        // selected-count text in showOutsideMain.
        if (chooseType == 1 || chooseType == 2) {
            mTitleBar.setMenuImageRes(R.drawable.ic_action_close)
            selectBottomView = findViewById<ViewStub>(R.id.rlSelectMemeberBottomView).inflate()
            isWindowTranslucent()
        } else if (chooseType == 4) {
            mTitleBar.setMenuImageRes(R.drawable.ic_action_close)
        }

        tabOutsideContacts.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(p0: TabLayout.Tab?) {

            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab would throw here.
                tabIndex = tab!!.position
                refreshList()
            }

        })
        adpter.setListener(object : ContactsAdapter.OnAdapterItemClickListener {
            override fun onAdapterItemClick(outSideContactsBean: OutSideContactsBean) {
                when (chooseType) {
                    4 -> {
                        forwardContact(outSideContactsBean)
                    }
                    1, 2 -> {
                        // Flips the local flag, then reports the new state to the presenter. A
                        // null selected throws.
                        outSideContactsBean.selected = !outSideContactsBean.selected!!
                        mPresenter.setOuterChecked2(contactsIten.tendId, outSideContactsBean.userId.orEmpty(), idType, chooseType, maxNumber, outSideContactsBean.selected == true)
                    }
                }
            }
        })
        mTitleBar.setMenuImageListener {
            showAddDialog()
        }
        mTitleBar.setMenuTwoImageListener {
            refreshList()
        }
    }

    /**
     * Wires the confirm and count buttons of the bottom bar. It is only called when that bar has
     * been inflated (chooseType 1 or 2).
     */
    private fun isWindowTranslucent() {
        findViewById<TextView>(R.id.textComfirm).setOnClickListener {
            var data = StringBuffer()
            var successCount = 0
            // Example: with maxNumber 2, selecting three contacts gives successCount 3, so the
            // "most" toast shows and nothing is pushed. Selecting one pushes that userId, and
            // selecting two pushes the string "2".
            var select = adpter.getSelectedList()
            select.forEach {
                data.append(it.userId.orEmpty().trim()).append(",")
                successCount++
            }
            if (successCount == 0) {
                showToastById(R.string.chat_select_info)
                return@setOnClickListener
            }
            if (successCount > maxNumber) {
                showToastById(R.string.chat_select_most)
                return@setOnClickListener
            }
            if (successCount == 1) {
                ActivityRegistry.instance.push(select[0].userId!!)
            } else {
                ActivityRegistry.instance.push(successCount.toString())//多选时传过去的是长度
            }
        }
        findViewById<TextView>(R.id.tvSelectedNumbers).setOnClickListener {
            // Pushes maxNumber as an Int, unlike the confirm button, which pushes Strings.
            ActivityRegistry.instance.push(maxNumber)
        }
    }

    /**
     * Does nothing when userId is null. With no cached share action or type, it opens a
     * confirmation dialog whose listener forwards the message. Otherwise it shares the cached
     * content directly, shows a success toast and pops ActivityRegistry.
     */
    private fun forwardContact(obj: OutSideContactsBean) {
        checkNull(obj.userId) {
            val chatId = ChatType.SINGLE.value
            val icon = obj.url
            val name = obj.name
            val gid = selectCode
            // Inside checkNull, this is the userId String, so the contact is compared against the
            // signed-in account.
            if (this == AccountHelper.getUserId()) {
                ToastUtils.show(this@OutSideContactsActivity, R.string.contacts_can_not_forwarding_yourself)
                return@checkNull
            }
            val intendAction = CacheHelper.intendAction
            val intendType = CacheHelper.intendType
            if (intendAction == null || intendAction.isEmpty() || intendType == null || intendType.isEmpty()) {
                // Here this is also the userId, passed as the forwarding target.
                val info = ForwardingMsg(this, chatId, icon, name)
                DialogCallPhoneFragment.createInstance().setData(info)
                        .setOnDialogCallPhoneListener(ForwardMsgListener(info, gid))
                        .show(supportFragmentManager, "")
            } else {
                MessageSender.shareFromIntent(this@OutSideContactsActivity, this, chatId, intendAction, intendType)
                ToastUtils.show(this@OutSideContactsActivity, R.string.contacts_send_success)
                ActivityRegistry.instance.pop()
            }
        }
    }


    /**
     * Managers get the server's company list in tab 2. For others, tab 2 is managed plus shared,
     * so 2 managed and 3 shared entries give 5 rows.
     */
    override fun showOutsideMain(data: OutsideMainWrapper) {
        iManagedList.clear()
        iManagedList.addAll(data.iManagered)

        iSharedList.clear()
        iSharedList.addAll(data.iShared)

        if (contactsIten.isManager) {
            iCompanyList.clear()
            iCompanyList.addAll(data.iCompany)
        } else {
            iCompanyList.clear()
            iCompanyList.addAll(data.iManagered)
            iCompanyList.addAll(data.iShared)
        }
        // Only in select modes, where the count view exists; data.count comes from the presenter.
        if (selectBottomView != null) {
            findViewById<TextView>(R.id.tvSelectedNumbers).text = resources.getString(R.string.contacts_select_numbers, data.count)
        }

        refreshList()
    }

    /**
     * The adapter's listType is 0 for the managed tab, and for the company tab when the user is a
     * manager; every other case gets -1.
     */
    fun refreshList() {
        displayList.clear()
        when (tabIndex) {
            0 -> {
                displayList.addAll(iManagedList)
                adpter.listType = 0
            }
            1 -> {
                displayList.addAll(iSharedList)
                adpter.listType = -1
            }

            2 -> {
                displayList.addAll(iCompanyList)
                if (contactsIten.isManager) {
                    adpter.listType = 0
                } else {
                    adpter.listType = -1
                }

            }

        }
    }

    /**
     * Offers several ways to add contacts. Picking from the phone returns through
     * onActivityResult, a single contact is invited at once, and the rest open the bind QR code,
     * scanner or business-card pages.
     */
    fun showAddDialog() {

        val dialog = DialogAddOutsideContacts.createInstance()
        dialog.setOnAddOutsideContactsDialogListenser(object : DialogAddOutsideContacts.OnAddOutsideContactsDialogListenser {
            override fun onAddManyContacts() {
                val intent = ContactsPhoneActivity.buildSelectIntent(this@OutSideContactsActivity)
                startActivityForResult(intent, PHONE_SIMPLE_SELECT_MULTITUDE_REQUEST_CODE_OUTSIDE_CONTACTS)
            }

            override fun onAddOneContact(contact: ContactsBean) {
                mPresenter.sendOutsideInvite(contactsIten.orgId, contactsIten.tendId, contactsIten.companyName, listOf(contact))
            }

            override fun onShowBindQrcode() {
                // The last argument is true for non-managers.
                val intent = OutsideBindQrcodeActivity.newIntent(this@OutSideContactsActivity, contactsIten.tendId, !contactsIten.isManager)
                startActivity(intent)
            }

            override fun onOpenScanCode() {
                Routers.open(this@OutSideContactsActivity, RouteConfig.APP_CAPTURE)
            }

            override fun addFromDoneIt() {
                startActivity(EditBusinessCardOutsideContactActivity.createIntent(this@OutSideContactsActivity, 1, contactsIten))
            }

            // Phone-contacts import goes through the same multi-select flow as onAddManyContacts.
            override fun addFromPhoneContacts() = onAddManyContacts()
        })
        dialog.show(supportFragmentManager, "addOutsideContacts")
    }

    override fun showTip(objectx: String?) {
        if (objectx != null) {
            showToast2(objectx)
        }
    }

    override fun showLoading() {
        dismissLoading2()
    }

    override fun hideLoading() {
        initImmersionBar()
    }

    companion object {
        // Request code of the phone-contacts multi-select page; onActivityResult matches its result code 81.
        private const val PHONE_SIMPLE_SELECT_MULTITUDE_REQUEST_CODE_OUTSIDE_CONTACTS = 80
        /**
         * Every extra is written even when defaulted, so initData's fallbacks are not used for
         * intents built here.
         */
        fun newIntent(context: Context, contactsCompany: ContactsCompany, idType: Int = 2, chooseType: Int = 0,
                      maxNumber: Int = 0, selectCode: Int = 0): Intent {
            val intent = Intent(context, OutSideContactsActivity::class.java)
            intent.putExtra("contactsCompany", contactsCompany)
            intent.putExtra("maxNumber", maxNumber)
            intent.putExtra("idType", idType)
            intent.putExtra("chooseType", chooseType)
            intent.putExtra("selectCode", selectCode)
            return intent
        }
    }

    /** Runs block with the value as receiver when the value is not null. */
    private inline fun <T : Any> checkNull(value: T?, block: T.() -> Unit) {
        if (value != null) value.block()
    }

    /**
     * Read-only access to the company passed in the intent.
     */
    internal val contactsCompany: ContactsCompany get() = contactsIten

    /**
     * Forwards or shares the contact regardless of the current chooseType.
     */
    internal fun openContact(bean: OutSideContactsBean) = forwardContact(bean)
}
