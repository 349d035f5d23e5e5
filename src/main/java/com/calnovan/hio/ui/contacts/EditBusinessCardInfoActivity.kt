/*
 * Screen for editing a member's work details. initData reads ids from the launching intent,
 * attaches the presenter, registers with EventBus and requests the work info, which showWorkInfo
 * puts into the form and keeps as info. Saving checks the fields, writes them into info and sends
 * it through the presenter. An org-structure event can replace the department. Helper listener
 * classes reach the activity through the companion functions, and onDestroy releases the presenter
 * and EventBus.
 */
package com.calnovan.hio.ui.contacts

import android.text.TextUtils
import android.widget.RelativeLayout
import android.widget.TextView
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.PhoneValidator
import com.calnovan.hio.data.dto.QueryWorkInfoDTO
import com.calnovan.hio.data.entity.QueryWorkInfoData
import com.calnovan.hio.event.OrgStructureEvent
import com.calnovan.hio.widget.IntelliJHintEditText
import com.calnovan.hio.widget.TitleBar
import com.calnovan.park.base.ui.BaseActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EditBusinessCardInfoActivity : BaseActivity(), WorkInfoView2 {

    /**
     * Built lazily by the provider, attached in initData and detached in onDestroy.
     */
    private val mPresenter by lazy(CompanyWorkInfoPresenterProvider.instance)

    var userOaId: String? = null
    var orgId: String? = null
    private var mobile: String? = null
    /**
     * Null until showWorkInfo runs; a save before then changes no fields and sends null.
     */
    private var info: QueryWorkInfoData? = null
    var tendId = ""

    private fun bindListeners() {
        // The title-bar menu text starts the save, and the department row and delete text get
        // their own listeners.
        findViewById<TitleBar>(R.id.mTitleBar).setMenuTextListener(EditInfoClickListener(this))
        findViewById<RelativeLayout>(R.id.rlDepartSelect).setOnClickListener(SelectOrgClickListener(this))
        findViewById<TextView>(R.id.deleteThisPersion).setOnClickListener(EditCardClickListener2(this))
    }

    /**
     * Checks the name, then the phone (non-empty and a valid mobile), and stops with a toast at
     * the first failure. Each accepted value goes into info at once, so a later failure leaves
     * earlier fields already changed.
     */
    private fun saveInfo() {
        val name = findViewById<IntelliJHintEditText>(R.id.editShowName).text.toString().trim()
        if (TextUtils.isEmpty(name)) {
            showToastById(R.string.contacts_error_name_empty)
            return
        }
        info?.name = name
        val phone = findViewById<IntelliJHintEditText>(R.id.editShowPhone).text.toString().trim()
        if (TextUtils.isEmpty(phone)) {
            showToastById(R.string.contacts_mobile_must_empty)
            return
        } else if (!PhoneValidator.isMobileValid(phone)) {
            showToastById(R.string.error_mobile)
            return
        }
        info?.phone = phone
        val position = findViewById<IntelliJHintEditText>(R.id.editOfficePosition).text.toString().trim()
        // A blank position or email keeps the loaded value instead of clearing it.
        if (!TextUtils.isEmpty(position)) {
            info?.positionName = position
        }
        val email = findViewById<IntelliJHintEditText>(R.id.editEmail).text.toString().trim()
        if (!TextUtils.isEmpty(email)) {
            info?.email = email
        }
        mPresenter.updateWorkInfo2(tendId, orgId, userOaId, info)
    }

    override fun getLayoutId(): Int {
        return R.layout.contacts_edit_business_card_info_activity
    }

    override fun initData() {
        super.initData()
        // Attached before loading so the result has a view to show it on.
        mPresenter.attachView(this)
        // Lets onMessageCountEvent receive department selections until onDestroy unregisters.
        EventBus.getDefault().register(this)
        // Extra keys are case-sensitive, so "userOAid" must match the sender's spelling exactly.
        userOaId = intent.getStringExtra("userOAid")
        tendId = intent.getStringExtra("tendId")
        orgId = intent.getStringExtra("orgId")
        mobile = intent.getStringExtra("mobile")
        // Listeners are bound before loading, so taps can arrive before showWorkInfo sets info.
        bindListeners()
        // The lookup uses the four intent values plus the INNER constant, and its reply arrives
        // through showWorkInfo.
        mPresenter.loadWorkInfo(QueryWorkInfoDTO(userOaId, QueryWorkInfoDTO.INNER, orgId, tendId, mobile))
    }

    override fun showWorkInfo(workInfo: QueryWorkInfoData?) {
        // Kept so that saveInfo and department events change this same object.
        info = workInfo
        findViewById<IntelliJHintEditText>(R.id.editShowPhone).setText(workInfo?.phone)
        findViewById<IntelliJHintEditText>(R.id.editShowName).setText(workInfo?.name)
        findViewById<TextView>(R.id.tvCompanyDepart).text = workInfo?.organizationName
        findViewById<IntelliJHintEditText>(R.id.editOfficePosition).setText(workInfo?.positionName)
        findViewById<IntelliJHintEditText>(R.id.editEmail).setText(workInfo?.email)
    }

    override fun onDeleteSuccess() {
        finish()
    }

    override fun showToast(content: String) {
        showToast2(content)
    }

    override fun showLoading() {
        super.showLoading(null)
    }

    override fun hideLoading() {
        dismissLoading2()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching stops later presenter replies from reaching this finished activity.
        mPresenter.detachView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageCountEvent(event: OrgStructureEvent) {
        val path = event.path
        // Only path-type events apply: the chosen org's id and name go into info and the label. If
        // info has not loaded yet, only the label changes.
        if (event.type == OrgStructureEvent.pathType) {
            info?.organizationId = path?.orgSid
            info?.organizationName = path?.orgName
            findViewById<TextView>(R.id.tvCompanyDepart).text = path?.orgName
        }
    }

    /**
     * Accessors for the helper listeners, which get the activity as an argument; presenterOf,
     * getMobile and invokeSave expose private members.
     */
    companion object {

        fun presenterOf(activity: EditBusinessCardInfoActivity) = activity.mPresenter

        fun getTendId(activity: EditBusinessCardInfoActivity) = activity.tendId

        fun getOrgId(activity: EditBusinessCardInfoActivity) = activity.orgId

        fun getMobile(activity: EditBusinessCardInfoActivity) = activity.mobile

        fun getUserOaId(activity: EditBusinessCardInfoActivity) = activity.userOaId

        fun invokeSave(activity: EditBusinessCardInfoActivity) {
            activity.saveInfo()
        }
    }
}
