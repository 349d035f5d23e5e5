/*
 * Screen for creating a department under a parent department. The parent starts as the optional
 * OrgPath from newIntent and is replaced when an OrgStructureEvent of type TYPE_SELECT_DEPARTMENT
 * arrives. TYPE_SELECT_USER events copy the temporary selected users into selectedMasters and
 * display the first. createDepartment validates the name and sends a CreateDepartDTO through
 * CreateDepartmentPresenter. showToastRes shows a message and closes the screen, while showToast
 * only shows one. onDestroy detaches the presenter, unregisters from EventBus and clears the
 * temporary users.
 */
package com.calnovan.hio.ui.contacts

import android.content.Context
import android.content.Intent
import android.widget.RelativeLayout
import android.widget.TextView

import com.calnovan.hio.R
import com.calnovan.hio.data.dto.CreateDepartDTO
import com.calnovan.hio.data.local.CacheHelper
import com.calnovan.hio.data.local.RLMTempUserHelper
import com.calnovan.hio.data.org.OrgPath
import com.calnovan.hio.event.OrgStructureEvent
import com.calnovan.hio.widget.IntelliJHintEditText
import com.calnovan.hio.widget.TitleBar
import com.calnovan.park.base.ui.BaseActivity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrgStructureCreateDepartMentActivity : BaseActivity(), ContactsView {

    private val presenterDelegate by lazy { CreateDepartmentPresenter() }

    var orgPath: OrgPath? = null
    private var parentPath: OrgPath? = null
    /**
     * Holds the strings copied from RLMTempUserHelper; the first one is both displayed and sent as
     * masterId.
     */
    private val selectedMasters = mutableListOf<String>()

    override fun getLayoutId() = R.layout.contacts_org_structure_create_depart_ment_activity

    private fun bindListeners() {
        findViewById<RelativeLayout>(R.id.rlSelecteDepartMaster)
                .setOnClickListener(CreateDepartmentClickListener2(this))
        findViewById<TitleBar>(R.id.mTitleBar).setMenuTextListener(OrgDepartmentCreateClickListener(this))
    }

    private fun submitDepartment() {
        val editTextDepartment = findViewById<IntelliJHintEditText>(R.id.editTextDepartment)
        val deptName = editTextDepartment.text.toString().trim()
        if (deptName.isEmpty()) {
            showToastById(R.string.contacts_please_input_department_name)
            return
        }

        // 部门管理员
        val deptType: String
        var masterId: String? = null
        // With a selection, deptType is "1" and the first entry is masterId; without one, deptType
        // is "0" and masterId stays null.
        if (!selectedMasters.isEmpty()) {
            deptType = "1"
            masterId = selectedMasters[0]
        } else {
            deptType = "0"
        }
        // 部门职位
        val editMaterPositionView = findViewById<IntelliJHintEditText>(R.id.editTextDepartmentMasterPosition)
        val masterPosition = editMaterPositionView.text.toString().trim()

        val dto = CreateDepartDTO(
                deptName, "", CacheHelper.tendId, (parentPath ?: orgPath)?.orgId, (parentPath ?: orgPath)?.orgSid, deptType, masterId)
        showLoadingDialogById(R.string.contacts_create_department_loading)
        presenterDelegate.createDepartment(dto)
    }

    private fun refreshMaster() {
        // An empty selection clears the previous text.
        if (!selectedMasters.isEmpty()) {
            findViewById<TextView>(R.id.tvDepartMaster).text = selectedMasters[0]
        } else {
            findViewById<TextView>(R.id.tvDepartMaster).text = ""
        }
    }

    override fun hideProgress() {
        dismissLoading2()
    }

    override fun initData() {
        super.initData()
        presenterDelegate.attachView(this)
        EventBus.getDefault().register(this)
        bindListeners()
        // newIntent leaves this extra out when path is null; orgPath then stays
        // null.
        orgPath = intent.getSerializableExtra("ORGPATH_FORM_ORGSTRUCTRE") as? OrgPath
        // With no launch path, the parent label is set to null text.
        findViewById<TextView>(R.id.tvSuperDepart).text = orgPath?.orgName
    }

    override fun showToast(msg: String) {
        showToast2(msg)
    }

    override fun showToastRes(resId: Int) {
        showToastById(resId)
        // Finishing here means every message delivered by resource id also closes the screen.
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenterDelegate.detachView()
        // Clears the shared temporary user list on exit, so this selection is not read by a later
        // screen.
        RLMTempUserHelper.getInstance().clearAll()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageCountEvent(e: OrgStructureEvent) {
        if (e.type == OrgStructureEvent.TYPE_SELECT_USER) {
            val userSelected = RLMTempUserHelper.getInstance().getUserList()
            // Clearing before addAll replaces the selection instead of appending to it, so
            // repeated events never pile up masters.
            selectedMasters.clear()
            selectedMasters.addAll(userSelected)
            refreshMaster()
        } else if (e.type == OrgStructureEvent.TYPE_SELECT_DEPARTMENT) {
            // If e.path is null, the label is cleared and submit falls back to orgPath.
            parentPath = e.path
            findViewById<TextView>(R.id.tvSuperDepart).text = parentPath?.orgName
        }
    }

    companion object {
        fun newIntent(context: Context, path: OrgPath?): Intent {
            val intent = Intent(context, OrgStructureCreateDepartMentActivity::class.java)
            if (path != null) {
                intent.putExtra("ORGPATH_FORM_ORGSTRUCTRE", path)
            }
            return intent
        }
    }

    /**
     * Module-internal entry point to submitDepartment, which itself stays private.
     */
    internal fun createDepartment() = submitDepartment()
}
