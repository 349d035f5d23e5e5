/*
 * Lists the members of one partner company, taken from an OtherCompanyCooperation in the intent,
 * either for browsing or, when chooseType is non-zero, for picking members. initData reads the
 * extras, builds the list and toolbar, then asks CooperationPresenter to load. The presenter
 * answers through showMembers or showPartner, which refill the members list the adapter displays.
 * Row actions all go through one listener set on the adapter. After the first result, every resume
 * reloads, so changes made on the search or preview screens show up.
 */
package com.calnovan.hio.ui.contacts

import android.Manifest
import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import com.calnovan.hio.AppInfo
import com.calnovan.hio.R
import com.calnovan.hio.ui.search.SearchContactActivity
import com.calnovan.hio.common.utils.ActivityRegistry
import com.calnovan.hio.common.utils.MessageSender
import com.calnovan.hio.common.utils.ToastUtils
import com.calnovan.hio.data.entity.CoorperationMember
import com.calnovan.hio.data.entity.ForwardingMsg
import com.calnovan.hio.data.entity.OtherCompanyCooperation
import com.calnovan.hio.data.entity.PartnerWraper
import com.calnovan.hio.data.local.CacheHelper
import com.calnovan.hio.data.user.MyInfoDTO
import com.calnovan.hio.forward.ForwardMsgListener
import com.calnovan.hio.ui.chat.ChatActivity
import com.calnovan.hio.widget.ContactsCommonDivider
import com.calnovan.hio.widget.dialog.DialogCallPhoneFragment
import com.calnovan.park.base.ui.BaseActivity
import com.calnovan.park.base.utils.AccountHelper
import com.yanzhenjie.permission.AndPermission

class CooperationCompanyContactsActivity : BaseActivity(), PartnerView {

    // 为3时使用手机号作为选中标识
    var idType: Int = 2
    // 非0时为选择模式
    var chooseType: Int = 0
    // 最大数量 单选默认 1
    var maxNumber: Int = 1
    /**
     * Read from the intent in initData; its tendId drives every load and the search screen, and
     * its companyName fills the header.
     */
    var cooperation: OtherCompanyCooperation? = null
    /**
     * Built on first use in initData, where it is attached; onDestroy detaches it.
     */
    private val mPresenter: CooperationPresenter by lazy { CooperationPresenter() }
    /**
     * Set in initRecyclerView, which must run before setupToolbar assigns the listener, or the
     * lateinit access throws.
     */
    private lateinit var adapter: CooperationMemberAdapter
    /**
     * Passed to the adapter once; the show methods clear and refill this same list and then notify
     * the adapter.
     */
    private val members: MutableList<CoorperationMember> = mutableListOf()
    /**
     * Non-null only after the selection bar stub was inflated for chooseType 1 or 2; showPartner
     * checks it before updating the count.
     */
    private var selectBottomView: View? = null
    /**
     * Set by the first result from the presenter. Until then onResume skips reloading, so the load
     * started in initData is not repeated on the first resume.
     */
    private var dataLoaded = false
    /**
     * Passed on unchanged to the forwarding listener, the search screen and the preview screen.
     */
    var selectCode = 0


    companion object {
        /**
         * Packs the extras under the same keys initData reads back; the cooperation is read back
         * with getSerializableExtra.
         */
        fun createIntent(context: Context, cooperation: OtherCompanyCooperation, idType: Int, chooseType: Int, maxNumber: Int, selectCode: Int): Intent {
            val intent = Intent(context, CooperationCompanyContactsActivity::class.java)
            intent.putExtra("cooperation", cooperation)
            intent.putExtra("maxNumber", maxNumber)
            intent.putExtra("idType", idType)
            intent.putExtra("chooseType", chooseType)
            intent.putExtra("selectCode", selectCode)
            return intent
        }
    }

    override fun getLayoutId() = R.layout.contacts_cooperation_company_contacts_activity

    /**
     * Order matters: the presenter is attached before any load, the extras are read before the
     * views use cooperation and chooseType, and the adapter exists before setupToolbar sets its
     * listener.
     */
    override fun initData() {
        super.initData()
        mPresenter.attachView(this)

        cooperation = intent.getSerializableExtra("cooperation") as? OtherCompanyCooperation
        selectCode = intent.getIntExtra("selectCode", 0)
        // Missing extras fall back to maxNumber 1, idType 2 and chooseType 0.
        maxNumber = intent.getIntExtra("maxNumber", 1)
        idType = intent.getIntExtra("idType", 2)
        chooseType = intent.getIntExtra("chooseType", 0)
        // Only picking screens are registered, so a later finishAll on the registry can close
        // them; onAvatarClick calls it after sharing.
        if (chooseType != 0)
            ActivityRegistry.instance.register(this)
        initRecyclerView()
        setupToolbar()
        // No load starts when the cooperation or its tendId is missing. The first load uses
        // loadCooperationCompanies whatever the mode, while onResume later picks the call by mode.
        cooperation?.tendId?.let { mPresenter.loadCooperationCompanies(it, idType, chooseType) }

    }

    private fun setupToolbar() {
        findViewById<ImageView>(R.id.mActionBack).setOnClickListener { finish() }

        // Callbacks act as follows: onItemSelected asks for the phone permission and shows the
        // numbers, onCallPhone opens the business card, onAvatarClick forwards or shares,
        // onCheckboxClick opens a single chat, and onCheckChanged toggles a selection.
        adapter.listener = (object : CooperationMemberAdapter.MemberActionListener {
            override fun onItemSelected(cooperation: CoorperationMember) {
                requestPermissionAndCall(cooperation, Manifest.permission.CALL_PHONE)
            }

            override fun onCallPhone(cooperation: CoorperationMember) {
                // The card screen gets the member's mobile and IM id wrapped in MyInfoDTO, plus
                // the member's name.
                startActivity(BusinessCardActivity.createIntent(this@CooperationCompanyContactsActivity, MyInfoDTO(cooperation.mobile, cooperation.imUserId), cooperation.name))
            }

            override fun onSendMessage(cooperation: CoorperationMember) {
            }

            override fun onAvatarClick(cooperation: CoorperationMember) {
                // Only a workStatus of exactly "1" allows forwarding or sharing; any other value,
                // null included, stops here with a toast.
                val working = cooperation.workStatus == "1"
                if (!working) {
                    showToastById(R.string.contacts_can_not_forwarding)
                    return
                }
                // 此处发送转发消息
                val activity = this@CooperationCompanyContactsActivity
                val imUserId = cooperation.imUserId
                val chatType = AppInfo.ChatIdFactory.chatType()
                val resourceImgUrl = cooperation.resourceImgUrl
                val name = cooperation.name
                // Sending to oneself is refused by comparing the member's IM id with the logged-in
                // user id.
                if (imUserId == AccountHelper.getUserId()) {
                    ToastUtils.show(activity, R.string.contacts_can_not_forwarding_yourself)
                    return
                }
                val intendAction = CacheHelper.intendAction
                val intendType = CacheHelper.intendType
                // Pending shared content is recognised by a non-empty action and type cached in
                // CacheHelper. It is then sent at once, and every registered activity is finished.
                if (!intendAction.isNullOrEmpty() && !intendType.isNullOrEmpty()) {
                    MessageSender.shareFromIntent(activity, imUserId, chatType, intendAction!!, intendType!!)
                    ToastUtils.show(activity, R.string.contacts_send_success)
                    ActivityRegistry.instance.finishAll()
                } else {
                    // Without pending shared content, the forward message goes to a dialog whose
                    // listener is a ForwardMsgListener carrying selectCode.
                    val msg = ForwardingMsg(imUserId, chatType, resourceImgUrl, name)
                    DialogCallPhoneFragment.createInstance().setData(msg)
                            .setOnDialogCallPhoneListener(ForwardMsgListener(msg, selectCode))
                            .show(activity.supportFragmentManager, "")
                }
            }

            override fun onCheckboxClick(cooperation: CoorperationMember) {
                startActivity(ChatActivity.createSingleChatIntent(this@CooperationCompanyContactsActivity, cooperation.imUserId))
            }

            override fun onCheckChanged(isChecked: Boolean, cooperation: CoorperationMember, position: Int) {
                // A null key goes to the presenter as an empty string, together with the tenant
                // id, both modes, maxNumber and the new checked state.
                var userId: String? = when (idType) {
                    3 -> cooperation.mobile
                    else -> cooperation.imUserId
                }
                mPresenter.setPartnerChecked2(cooperation.tendId, userId
                        ?: "", idType, chooseType, maxNumber, isChecked)
            }
        })

        // The search screen receives the same idType, chooseType, maxNumber, tenant id and
        // selectCode as this screen.
        findViewById<ImageView>(R.id.mActionMenuImage).setOnClickListener {
            startActivity(SearchContactActivity.createIntent(this@CooperationCompanyContactsActivity,
                    6, idType, chooseType, maxNumber, cooperation!!.tendId, selectCode = selectCode))
        }
    }

    /**
     * Needs chooseType and cooperation already read from the intent, and must run before
     * setupToolbar.
     */
    private fun initRecyclerView() {
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = CooperationMemberAdapter(members)
        adapter.setMode(chooseType)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(ContactsCommonDivider(this, 65))
        findViewById<TextView>(R.id.tvCompanyName).text = cooperation?.companyName

        // Only modes 1 and 2 inflate the bottom bar. Its confirm button just finishes, and tapping
        // the count opens the selected-members preview.
        if (chooseType == 1 || chooseType == 2) {
            val viewStub = findViewById<ViewStub>(R.id.rlSelectMemeberBottomView)
            selectBottomView = viewStub.inflate()
            findViewById<TextView>(R.id.textComfirm).setOnClickListener {
                finish()
            }

            findViewById<TextView>(R.id.tvSelectedNumbers).setOnClickListener {
                startActivity(OrgStructureSelectPreviewActivity.createIntent(this@CooperationCompanyContactsActivity,
                        idType, chooseType, selectCode))
            }
        }
    }

    /**
     * Requests the given runtime permissions. Once they are granted, it collects the member's
     * non-empty mobile and landline, each followed by a comma, as the text for the phone dialog. A
     * member with neither number also gets a toast.
     */
    private fun requestPermissionAndCall(member: CoorperationMember, vararg ss: String) {
        AndPermission.with(this)
                .runtime()
                .permission(*ss)
                .onGranted {
                    var strBuilder = StringBuilder()
                    if (member.mobile.isNullOrEmpty() && member.landline.isNullOrEmpty()) {
                        showToast("用户暂未存在手机号码")
                    }
                    if (!member.mobile.isNullOrEmpty()) {
                        strBuilder.append(member.mobile).append(",")
                    }
                    if (!member.landline.isNullOrEmpty()) {
                        strBuilder.append(member.landline).append(",")
                    }
                    if (strBuilder.isNotEmpty())
                        strBuilder.removeSuffix(",")

                    var dialogCallPhoneFragment = DialogCallPhoneFragment.createInstance()
                    dialogCallPhoneFragment.setData(strBuilder.toString())
                    dialogCallPhoneFragment.show(supportFragmentManager, "")
                }
                .onDenied {
                    showToast("电话权限开启失败，拨打电话功能将会被禁用")
                }
                .start()
    }

    /**
     * Replaces the whole list, leaving it empty for a null list, and marks data as loaded so that
     * later resumes reload.
     */
    override fun showMembers(list: List<CoorperationMember>?) {
        dataLoaded = true
        members.clear()
        list?.also { members.addAll(it) }
        adapter.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
        // Unregistering runs whatever chooseType was, while registering ran only when it was
        // non-zero.
        ActivityRegistry.instance.unregister(this)
    }

    /**
     * Replaces the members as showMembers does. When the bottom bar exists, it also shows
     * data.count through the contacts_select_numbers format.
     */
    override fun showPartner(data: PartnerWraper) {
        dataLoaded = true
        members.clear()
        data.list?.also { members.addAll(it) }
        if (selectBottomView != null) {
            findViewById<TextView>(R.id.tvSelectedNumbers).text = resources.getString(R.string.contacts_select_numbers, data.count)
        }
        adapter.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        // Skips the first resume after creation, while initData's load is pending, and any resume
        // before a first result arrived.
        if (!dataLoaded) return
        var tendId = cooperation?.tendId ?: ""
        // Mode 0 reloads the member list and modes 1 and 2 reload the selection data; other
        // chooseType values are not reloaded. A missing tendId is sent here as an empty string,
        // whereas initData skips the load.
        if (chooseType == 0) {
            mPresenter.loadCooperationCompanies(tendId, idType, chooseType)
        } else if (chooseType == 1 || chooseType == 2) {
            mPresenter.loadPartnerSelectData(tendId, idType, chooseType)
        }
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        dismissLoading2()
    }

    override fun showError(message: String) {
        showToast2(message)
    }
}
