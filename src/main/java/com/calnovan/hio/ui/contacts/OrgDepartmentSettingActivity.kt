/*
 * Screen for editing an existing department's name, leader and leader position. initData reads the
 * OrgPath extra, binds the click listeners and asks DepartPresenter for the department info, which
 * showDepartInfo fills into the form. An OrgStructureEvent of type TYPE_SELECT_USER makes the
 * presenter reload the selected users, and showSelectedUsers applies them to the leader fields.
 * submitDepartment builds an UpdateDepartDTO from the form and leaderId, and showResult finishes
 * the screen with result code 120. The presenter is attached and the EventBus registration made in
 * initData, and both are undone in onDestroy.
 */
package com.calnovan.hio.ui.contacts

import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.widget.RelativeLayout
import android.widget.TextView

import com.calnovan.hio.R
import com.calnovan.hio.data.dto.UpdateDepartDTO
import com.calnovan.hio.data.entity.DepartInfoData
import com.calnovan.hio.data.local.CacheHelper
import com.calnovan.hio.data.local.RLMTempUserHelper
import com.calnovan.hio.data.org.OrgPath
import com.calnovan.hio.data.org.SelectedUserData
import com.calnovan.hio.event.OrgStructureEvent
import com.calnovan.hio.widget.IntelliJHintEditText
import com.calnovan.hio.widget.TitleBar
import com.calnovan.park.base.ui.BaseActivity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrgDepartmentSettingActivity : BaseActivity(), StaffSelectView {

    lateinit var orgPath: OrgPath
    /**
     * A null or empty value means no leader. It is set from the loaded info or the first selected
     * user and cleared by an empty selection, and it decides deptType at submit.
     */
    var leaderId: String? = null
    /**
     * Kept from showDepartInfo so that submit can send the parent id; while it is still null, the
     * parent id is sent as null.
     */
    private var departInfo: DepartInfoData? = null
    private val presenterDelegate by lazy { DepartPresenter() }
    internal val presenterOf: DepartPresenter get() = presenterDelegate

    override fun getLayoutId() = R.layout.contacts_org_department_setting_activity

    private fun bindListeners() {
        findViewById<RelativeLayout>(R.id.rlSelecteMaster)
                .setOnClickListener(MasterSelectClickListener(this))
        findViewById<TitleBar>(R.id.mTitleBar).setMenuTextListener(OrgDepartmentSubmitListener(this))
        findViewById<TextView>(R.id.btnDeleteDept)
                .setOnClickListener(DeleteDepartClickListener(this))
    }

    fun submitDepartment() {
        val editTextDepartment = findViewById<IntelliJHintEditText>(R.id.editTexDeptName)
        val deptName = editTextDepartment.text.toString().trim()
        if (TextUtils.isEmpty(deptName)) {
            showToastById(R.string.contacts_please_input_department_name)
            return
        }

        // For example, leaderId "u1" gives "1", while null or "" (such as after an empty
        // selection) gives "0".
        val deptType = if (TextUtils.isEmpty(leaderId)) "0" else "1"
        val dto = UpdateDepartDTO(deptName,
                CacheHelper.tendId,
                findViewById<TextView>(R.id.editDeptMasterPosition)
                        .text.toString().trim(),
                orgPath.orgSid, null, deptType, leaderId, null, null, departInfo?.parentId)
        showLoadingDialog()
        presenterDelegate.updateDepart(dto)
    }

    override fun initData() {
        super.initData()
        presenterDelegate.attachView(this)
        EventBus.getDefault().register(this)
        // Requires the orgPath extra that newIntent puts; if it is absent, the non-null cast
        // fails.
        orgPath = intent.getSerializableExtra("orgPath") as OrgPath
        bindListeners()
        showLoadingDialog()
        // The info request is made only when CacheHelper.tendId is non-null.
        CacheHelper.tendId?.let { presenterDelegate.loadDepartInfo(it, orgPath) }
        // Clears the shared temporary user list, so selections left by another screen are not
        // picked up here.
        RLMTempUserHelper.getInstance().clearAll()
    }

    override fun showResult(msg: String?) {
        if (msg != null) {
            showToast2(msg)
        }
        // Result code 120 reaches the caller that opened this screen with startActivityForResult,
        // and it is set even when msg is null.
        setResult(120)
        finish()
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenterDelegate.detachView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageCountEvent(event: OrgStructureEvent) {
        // Only TYPE_SELECT_USER events trigger a reload; other event types are ignored.
        if (event.type == OrgStructureEvent.TYPE_SELECT_USER) {
            presenterDelegate.loadSelectedUsers(2)
        }
    }

    companion object {
        fun newIntent(context: Context, orgPath: OrgPath): Intent {
            val intent = Intent(context, OrgDepartmentSettingActivity::class.java)
            intent.putExtra("orgPath", orgPath)
            return intent
        }
    }

    override fun showDepartInfo(info: DepartInfoData?) {
        departInfo = info
        info?.let {
            findViewById<IntelliJHintEditText>(R.id.editTexDeptName).setText(it.name)
            it.leaderName?.let {
                findViewById<TextView>(R.id.tvDepartMaster).run {
                    text = it
                    setTextColor(ContextCompat.getColor(context, R.color.color_191919))
                }
            }
            it.leaderPositionName?.let { findViewById<TextView>(R.id.editDeptMasterPosition).text = it }
            findViewById<TextView>(R.id.tvSuperDepart).text = it.parentName
            // Assigned even when the loaded leaderId is null, so a department without a leader
            // submits deptType "0" unless a leader is then chosen.
            leaderId = it.leaderId
        }
    }

    override fun showSelectedUsers(userList: List<SelectedUserData>) {
        if (userList.isNotEmpty()) {
            // Only the first selected user becomes the leader, and that user's job fills the
            // position field.
            val userSelected = userList[0]
            leaderId = userSelected.user.uid
            findViewById<TextView>(R.id.tvDepartMaster).run {
                text = userSelected.user.name
                setTextColor(ContextCompat.getColor(context, R.color.color_191919))
            }
            findViewById<TextView>(R.id.editDeptMasterPosition).text = userSelected.user.job
        } else {
            // An empty selection clears the leader, restores the hint text in the grey color and
            // empties the position field.
            leaderId = null
            findViewById<TextView>(R.id.tvDepartMaster).run {
                text = resources.getString(R.string.contacts_select_tips)
                setTextColor(ContextCompat.getColor(context, R.color.color_999999))
            }
            findViewById<TextView>(R.id.editDeptMasterPosition).text = null
        }
    }

    override fun hideLoading() {
        dismissLoading2()
    }

    override fun showError(msg: String) {
        showToast2(msg)
    }
}
