/*
 * Shows a contact's business card as a RecyclerView list and connects its row actions to dialing,
 * chat, SMS invites, clipboard copy and company switching. initData attaches the presenter,
 * registers for ChatEvent, reads the launch extras and sets up the list and title bar. After that,
 * onResume asks the presenter to load the card whenever needRefresh is set. Results arrive through
 * showBusinessCard, which refills cardItems and clears the flag. Chat events either patch the
 * header row in place or set needRefresh so that the next resume reloads. BusinessCardIntents
 * exposes private state and methods so that click and permission handlers can reach them.
 */
package com.calnovan.hio.ui.contacts

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.v7.widget.LinearLayoutManager

import com.calnovan.hio.AppInfo
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.ClipboardUtils
import com.calnovan.hio.data.entity.BusinessCardInfoWraper
import com.calnovan.hio.data.entity.BusinessCardItem
import com.calnovan.hio.data.entity.BusinessInfoHeaderBean
import com.calnovan.hio.data.entity.BusinessInfoOptBean
import com.calnovan.hio.data.user.MyCompanyInfo
import com.calnovan.hio.data.user.MyInfoDTO
import com.calnovan.hio.data.user.MyInfoData
import com.calnovan.hio.event.ChatEvent
import com.calnovan.hio.ui.chat.ChatActivity
import com.calnovan.hio.ui.user.AvatarActivity
import com.calnovan.hio.widget.ContactsCommonDivider
import com.calnovan.hio.widget.dialog.DialogSelectListFragment
import com.calnovan.park.base.ui.BaseActivity
import com.calnovan.park.base.utils.AccountHelper
import com.yanzhenjie.permission.AndPermission

import kotlinx.android.synthetic.main.contacts_business_card_activity.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 名片详情页
 */

class BusinessCardActivity : BaseActivity(), BusinessCardView {

    /**
     * The presenter is created by the factory on first access. The attachView call in initData is
     * that first access, and onDestroy detaches it.
     */
    private val mPresenter by lazy(BusinessCardPresenterFactory.instance)

    /**
     * Read from the "user" extra in initData and passed unchanged to every card load and invite.
     */
    private lateinit var user: MyInfoDTO

    /**
     * Bound to cardItems in initRecyclerView, which must run before showBusinessCard or a header
     * event touches it.
     */
    private lateinit var adapter: BusinessHeaderHelper

    /**
     * 名片用户信息
     */
    var myInfo: MyInfoData? = null

    /**
     * 当前选中的公司
     *
     */
    var company: MyCompanyInfo? = null

    /**
     * Null when the activity is launched through createIntentByMid, which puts no "userName"
     * extra.
     */
    private var userName: String? = null

    /**
     * When true, the next onResume reloads the card. initData and the reload-type chat events set
     * it, and only showBusinessCard clears it, so a load that never reaches showBusinessCard is
     * retried on the next resume.
     */
    private var needRefresh: Boolean = false

    /**
     * This is the adapter's own backing list. It is cleared and refilled in place so the adapter
     * keeps the same reference.
     */
    private val cardItems = mutableListOf<BusinessCardItem>()

    /**
     * Replaced by each loaded card. The values RELATION_STRANGER and RELATION_ERROR keep the
     * title-bar menu hidden.
     */
    var relationType: String? = "RELATION_STRANGER"

    override fun getLayoutId() = R.layout.contacts_business_card_activity

    override fun initData() {
        super.initData()
        mPresenter
                .attachView(this)
        EventBus.getDefault().register(this)
        // The menu stays hidden until a loaded card decides the relation.
        mTitleBar.setMenuImageVisible(false)

        // Precondition: the intent carries a "user" extra, as both companion builders set. Without
        // it, the cast to a non-null type throws.
        user = intent.getSerializableExtra("user") as MyInfoDTO
        userName = intent.getStringExtra("userName")

        initRecyclerView()
        initTitleBar()

        // Makes the first onResume load the card.
        needRefresh = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Mirrors the attachView and register calls in initData.
        mPresenter.detachView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 消息相关事件回调
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    /**
     * Runs on the main thread. Star and share updates patch the first type-4 item and the held
     * myInfo directly. The other listed types only set needRefresh, so they take effect on the
     * next onResume rather than at once.
     */
    fun onMessageCountEvent(event: ChatEvent) {
        val type = event.type
        val code = event.code

        when (type) {
            "STAR_STATE_UPDATE", "SHARE_STATE_UPDATE" -> {
                // 名片头部条目
                val infoItems = cardItems.filter {
                    it.getItemType() == 4
                }
                if (infoItems.isNotEmpty()) {
                    // A code of 1 sets the boolean and any other code clears it, while myInfo
                    // stores the raw code. For example, a code of 0 gives hasStarFlg false and
                    // starFlag 0.
                    when (type) {
                        "STAR_STATE_UPDATE" -> {
                            (infoItems[0] as BusinessInfoHeaderBean).hasStarFlg = code == 1
                            myInfo?.starFlag = code
                        }
                        "SHARE_STATE_UPDATE" -> {
                            (infoItems[0] as BusinessInfoHeaderBean).phoneShare = code == 1
                            myInfo?.sharePhone = code
                        }
                    }
                }

                // Refreshes position 0 only, and does so even when no type-4 item was found, so
                // the header is expected to be the first row.
                adapter.notifyItemChanged(0)
            }
            "CHANGE_OUTSIDE_MASTER" -> {
                // 切换公司
                needRefresh = true
            }
            // 修改好友备注名称
            "ALIAS_NAME_UPDATE" -> {
                needRefresh = true
            }
            "DELETE_FRIEND" -> {
                // 删除好友
                needRefresh = true
            }
            "DELETE_OUTSIDE" -> {
                // 删除外部联系人
                needRefresh = true
            }
            "UPDATE_BUSINESS" -> {
                // 更新商务信息
                needRefresh = true
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (needRefresh) {
            // company stays null until the user picks one in the company dialog, so the first load
            // passes a null tendId.
            mPresenter.loadBusinessCard(company?.tendId, userName, user)
        }
    }

    override fun hideLoading() {
        // Skips dialog work once the activity is finishing, and the same applies in showLoading.
        if (isFinishing) {
            return
        }
        dismissLoading2()
    }

    override fun showLoading() {
        if (isFinishing) {
            return
        }
        showLoadingDialog()
    }

    override fun showMessage(message: String?) {
        // A null message shows nothing.
        message?.let {
            showToast2(it)
        }
    }

    override fun showBusinessCard(wraper: BusinessCardInfoWraper) {
        myInfo = wraper.data
        // Clearing and then adding keeps the adapter's list reference, and notifyDataSetChanged
        // redraws every row.
        cardItems.clear()
        cardItems.addAll(wraper.list)
        adapter.notifyDataSetChanged()

        relationType = wraper.relationType

        // Net effect: the menu shows only when the relation is neither stranger nor error and the
        // card's mId differs from the signed-in user's id. For example, RELATION_STRANGER hides it
        // whatever the mId, and a non-stranger card whose mId equals the user's id also hides it.
        if (relationType == "RELATION_STRANGER" || relationType == "RELATION_ERROR") {
            mTitleBar.setMenuImageVisible(false)
        } else {
            if (myInfo?.mId == AccountHelper.getUserId()) {
                mTitleBar.setMenuImageVisible(false)
            } else {
                if (myInfo?.mId == AccountHelper.getUserId()) {
                    mTitleBar.setMenuImageVisible(true)
                } else {
                    mTitleBar.setMenuImageVisible(true)
                }
            }
        }

        // Cleared only here, after a card has been displayed.
        needRefresh = false
    }

    /**
     * 动态请求发送短信权限
     */
    private fun requestSmsPermissions(optBean: BusinessInfoOptBean, vararg permission: String) {
        // On grant, BusinessCardPermissionGranted receives the activity and optBean. On denial,
        // BusinessCardSmsPermissionDenied receives the activity.
        AndPermission.with(this)
                .runtime()
                .permission(*permission)
                .onGranted(BusinessCardPermissionGranted(this, optBean))
                .onDenied(BusinessCardSmsPermissionDenied(this))
                .start()
    }

    /**
     * 动态请求拨打电话权限
     */
    private fun requestCallPermissions(mobile: String, vararg permission: String) {
        // On grant, the handler receives the mobile number. On denial,
        // BusinessCardCallPermissionDenied receives the activity.
        AndPermission.with(this)
                .runtime()
                .permission(*permission)
                .onGranted(BusinessCardEmailPermissionGranted(this, mobile))
                .onDenied(BusinessCardCallPermissionDenied(this))
                .start()
    }

    /**
     * 显示切换公司对话框
     */
    private fun showChangeCompanyDialog(optBean: BusinessInfoOptBean) {
        val list = optBean.tendInfoList
        // A null organization name appears as an empty entry, so the dialog indexes stay aligned
        // with list.
        val values = list?.map { it.organizationName ?: "" }
        // selectIndex is the position of the current tendId, or -1 when nothing matches. For
        // example, with three companies and the current one second, selectIndex is 1.
        val selectIndex = if (values != null && values.isNotEmpty()) {
            // The !! holds because values is non-null only when list is non-null.
            list!!.indexOfFirst { it.tendId == optBean.tendId }
        } else {
            -1
        }

        // A null or empty list shows a toast and no dialog.
        if (values == null || values.isEmpty()) {
            showToastById(R.string.contacts_no_other_company)
            return
        }

        DialogSelectListFragment.createInstance()
                .setDatas(values, selectIndex)
                .setTitle(resources.getString(R.string.contacts_change_company))
                .setOnDialogListItemClickListener(CompanyChooseListener(this, list))
                .show(supportFragmentManager, resources.getString(R.string.contacts_change_company))
    }

    /**
     * 显示手机号码列表选择框
     */
    private fun showMobileDialog(list: List<String>) {
        // Passes -1 as the selected index. The picked entry goes to CallPhoneListener together
        // with the same list.
        DialogSelectListFragment.createInstance()
                .setDatas(list, -1)
                .setTitle(resources.getString(R.string.contacts_business_please_select_mobile))
                .setOnDialogListItemClickListener(CallPhoneListener(this, list))
                .show(supportFragmentManager, "")
    }

    /**
     * 打电话
     */
    private fun dialPhone(value: String?) {
        if (value == null) {
            return
        }

        // ACTION_DIAL opens the dialer with the number filled in but does not place the call. A
        // null value returns above without opening anything.
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$value"))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    /**
     * 配置RecyclerView列表
     */
    private fun initRecyclerView() {
        recyclerBusinessCard.layoutManager = LinearLayoutManager(this)
        // The adapter holds cardItems itself, so in-place edits show after a notify call.
        adapter = BusinessHeaderHelper(cardItems)
        adapter.listener = BusinessCardClickHandler()
        recyclerBusinessCard.adapter = adapter

        recyclerBusinessCard.addItemDecoration(
                ContactsCommonDivider(this, 65)
        )
    }

    /**
     * 设置标题栏菜单点击事件
     */
    private fun initTitleBar() {
        mTitleBar.setMenuImageListener(BusinessCardMoreInfoClickListener(this))
    }

    /**
     * 各个点击回调事件
     */
    inner class BusinessCardClickHandler : BusinessHeaderHelper.OnItemActionListener {

        override fun onValueSelected(value: String) {
            // Opens the dialer for the chosen value through dialPhone.
            BusinessCardIntents.callDialPhone(this@BusinessCardActivity, value)
        }

        override fun onPhoneClick(headerBean: BusinessInfoHeaderBean) {
            val userId = headerBean.userId
            // Nothing happens when the header has no userId.
            if (userId != null) {
                startActivity(
                        ChatActivity.createIntent(
                                this@BusinessCardActivity,
                                userId,
                                AppInfo.ChatIdFactory.create()
                        )
                )
            }
        }

        override fun onSmsClick(headerBean: BusinessInfoHeaderBean) {
            startActivity(
                    ContactsInviteActivity.createIntent(
                            this@BusinessCardActivity,
                            headerBean.mobile,
                            headerBean.userId
                    )
            )
        }

        override fun onOptDetailClick(optBean: BusinessInfoOptBean) {
            startActivity(
                    OutsidePermissionSettingActivity.createIntent(
                            this@BusinessCardActivity,
                            optBean.company
                    )
            )
        }

        override fun onOptActionClick(optBean: BusinessInfoOptBean) {
            // Sending waits for the SEND_SMS permission flow, whose grant handler receives
            // optBean.
            BusinessCardIntents.requestSmsPermissionsOf(this@BusinessCardActivity, optBean, Manifest.permission.SEND_SMS)
        }

        override fun onHeaderAvatarClick(headerBean: BusinessInfoHeaderBean) {
            val mobileList = headerBean.mobileList
            // A null or empty list does nothing. Several numbers open a picker, and exactly one
            // goes straight to the CALL_PHONE permission request.
            if (mobileList == null || mobileList.isEmpty()) {
                return
            }

            if (mobileList.size > 1) {
                BusinessCardIntents.openMobileDialog(this@BusinessCardActivity, mobileList)
            } else {
                BusinessCardIntents.requestCallPermissionsOf(this@BusinessCardActivity, mobileList[0], Manifest.permission.CALL_PHONE)
            }
        }

        override fun onOptRowClick(optBean: BusinessInfoOptBean) {
            // A null value copies an empty string.
            ClipboardUtils.copy(this@BusinessCardActivity, optBean.value ?: "")
        }

        override fun onAddFriendClick(headerBean: BusinessInfoHeaderBean) {
            // Opens AvatarActivity with the header image URL and gender.
            startActivity(AvatarActivity.newIntent(this@BusinessCardActivity, headerBean.headerUrl, headerBean.gender))
        }

        override fun onOptValueClick(optBean: BusinessInfoOptBean) {
            // Uses the selected company's tendId (null if none was chosen), userName and user,
            // which are the same inputs a card load uses.
            BusinessCardIntents.getPresenterOf(this@BusinessCardActivity)
                    .sendInvite(
                            optBean,
                            BusinessCardIntents.getCompany(this@BusinessCardActivity)?.tendId,
                            BusinessCardIntents.getUserName(this@BusinessCardActivity),
                            BusinessCardIntents.getUser(this@BusinessCardActivity)
                    )
        }

        override fun onCompanySelected(company: MyCompanyInfo) {
            // Only stores the choice, which the next load or invite then uses. It does not set
            // needRefresh itself.
            BusinessCardIntents.setCompany(this@BusinessCardActivity, company)
        }

        override fun onOptItemClick(optBean: BusinessInfoOptBean) {
            BusinessCardIntents.openChangeCompanyDialog(this@BusinessCardActivity, optBean)
        }
    }

    companion object {

        /**
         * Both extras are read back in initData.
         */
        fun createIntent(context: Context, user: MyInfoDTO, userName: String?) =
                Intent(context, BusinessCardActivity::class.java).apply {
                    putExtra("user", user)
                    putExtra("userName", userName)
                }

        /**
         * 通过用户Id跳转进入用户详情
         */
        fun createIntentByMid(context: Context, mId: String) =
                Intent(context, BusinessCardActivity::class.java).apply {
                    // Builds the user from a null first argument and mId only. With no userName
                    // extra, userName stays null.
                    putExtra("user", MyInfoDTO(null, mId))
                }
    }

    /**
     * Being nested, this object can reach the activity's private members and re-exposes them as
     * internal functions. Each call needs the activity instance passed in.
     */
    object BusinessCardIntents {

        internal fun callDialPhone(activity: BusinessCardActivity, value: String?) {
            activity.dialPhone(value)
        }

        internal fun getCompany(activity: BusinessCardActivity) = activity.company

        internal fun setCompany(activity: BusinessCardActivity, company: MyCompanyInfo?) {
            activity.company = company
        }

        internal fun getUserName(activity: BusinessCardActivity) = activity.userName

        internal fun getUser(activity: BusinessCardActivity) = activity.user
        /**
         * 动态请求发送短信权限
         */
        internal fun requestSmsPermissionsOf(
                activity: BusinessCardActivity,
                optBean: BusinessInfoOptBean,
                vararg permission: String
        ) {
            activity.requestSmsPermissions(optBean, *permission)
        }

        /**
         * 动态请求拨打电话权限
         */
        internal fun requestCallPermissionsOf(
                activity: BusinessCardActivity,
                mobile: String,
                vararg permission: String
        ) {
            activity.requestCallPermissions(mobile, *permission)
        }

        /**
         * 显示切换公司对话框
         */
        internal fun openChangeCompanyDialog(
                activity: BusinessCardActivity,
                optBean: BusinessInfoOptBean
        ) {
            activity.showChangeCompanyDialog(optBean)
        }

        internal fun getMyInfo(activity: BusinessCardActivity) = activity.myInfo

        internal fun getRelationType(activity: BusinessCardActivity) = activity.relationType

        /**
         * 显示手机号码列表选择框
         */
        internal fun openMobileDialog(activity: BusinessCardActivity, list: List<String>) {
            activity.showMobileDialog(list)
        }

        internal fun getPresenterOf(activity: BusinessCardActivity) =
                activity.mPresenter
    }
}
