/*
 * Screen for adding a member to an organisation (activityType 4 or 5) or editing a colleague's
 * jobs (activityType 3). initData reads the launch extras, and setupViewByType then either builds
 * a header row from them or asks the presenter for the colleague's work info, which arrives in
 * showWorkInfo. Adapter callbacks edit the rows in members, a list shared with the adapter in
 * which the header sits first. Organisation picks come back through EventBus. submitMembers
 * validates the rows and hands them to the presenter, whose callbacks show a message and then
 * finish or relaunch this page.
 */
package com.calnovan.hio.ui.contacts

import android.Manifest.permission
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.PhoneValidator
import com.calnovan.hio.data.dto.QueryWorkInfoDTO
import com.calnovan.hio.data.entity.CreateCompanyMemberItem
import com.calnovan.hio.data.entity.PartPositionOrg
import com.calnovan.hio.data.entity.PartTimePosition
import com.calnovan.hio.data.entity.PartTimePositionHeader
import com.calnovan.hio.data.entity.QueryWorkInfoData
import com.calnovan.hio.data.local.RLMTempUserHelper
import com.calnovan.hio.data.org.OrgPath
import com.calnovan.hio.event.OrgStructureEvent
import com.calnovan.hio.widget.TitleBar
import com.calnovan.hio.widget.dialog.DialogSingleSelectFragment
import com.calnovan.park.base.ui.BaseActivity
import com.yanzhenjie.permission.AndPermission
import kotlinx.android.synthetic.main.contacts_org_stucture_add_member_activity.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 添加组织成员
 */
class OrgStuctureAddMemberActivity : BaseActivity(), WorkInfoView {
    /**
     * Created on first use. initData attaches this activity as the view, and onDestroy detaches
     * it.
     */
    private val mPresenter by lazy { CompanyPresenter2() }
    /**
     * Lets the listener and callback classes built with this activity reach the presenter.
     */
    internal val presenter get() = mPresenter
    private var orgPath: OrgPath? = null
    private var userName: String? = null
    private var mobile: String? = null
    var userOaId: String? = null
    /**
     * Defaults to 5, the same default initData uses when the extra is missing.
     */
    var activityType: Int = 5
    /**
     * Always points at the same object as the main row in members, so the adapter callbacks that
     * write to it change what the list shows. In mode 3 it starts as a placeholder and is replaced
     * in showWorkInfo.
     */
    private lateinit var partPositionHeader: PartTimePositionHeader
    /**
     * The adapter is given this same list instance, so every add or remove here must be followed
     * by a notify call.
     */
    private val members: MutableList<CreateCompanyMemberItem> = ArrayList()
    private lateinit var adapter: AddMembersAdapter
    private var tendId: String = ""
    private var workInfo: QueryWorkInfoData? = null

    override fun getLayoutId(): Int {
        return R.layout.contacts_org_stucture_add_member_activity
    }

    /**
     * 按 activityType 初始化界面：3 编辑同事，4、5 添加成员
     */
    private fun setupViewByType() {
        // Every branch creates the adapter through setupRecyclerView. bindListeners relies on
        // that, so this must run before it.
        when (activityType) {
            4 -> {
                findViewById<TitleBar>(R.id.mTitleBar).setTitleText(resources.getString(R.string.contacts_activity_add_member))
                btnSaveAndContinue.visibility = View.GONE
                // Built from the name, mobile and organisation passed in the intent.
                // PartPositionOrg takes orgSid first, which is then read back as orgId in the
                // organisation-pick handler.
                partPositionHeader = PartTimePositionHeader(
                        userName = userName,
                        mobile = mobile,
                        companyEmail = null,
                        orgPath = PartPositionOrg(orgPath?.orgSid, orgPath?.orgName, orgPath?.orgId),
                        position = null
                )

                members.add(partPositionHeader)
                setupRecyclerView()
            }
            5 -> {
                findViewById<TitleBar>(R.id.mTitleBar).setTitleText(resources.getString(R.string.contacts_activity_add_member))
                btnSaveAndContinue.visibility = View.VISIBLE
                partPositionHeader = PartTimePositionHeader(
                        userName = userName,
                        mobile = mobile,
                        companyEmail = null,
                        orgPath = PartPositionOrg(orgPath?.orgSid, orgPath?.orgName, orgPath?.orgId),
                        position = null
                )

                members.add(partPositionHeader)
                setupRecyclerView()
            }
            // The second button becomes a red delete-this-person button, and the rows are filled
            // asynchronously from the work-info query.
            3 -> {
                findViewById<TitleBar>(R.id.mTitleBar).setTitleText(resources.getString(R.string.contacts_activity_edit_colleague))
                btnSaveAndContinue.visibility = View.VISIBLE
                btnSaveAndContinue.setBackgroundResource(R.drawable.bg_contacts_item_selecter)
                btnSaveAndContinue.setTextColor(ContextCompat.getColor(this, R.color.color_F24848))
                btnSaveAndContinue.text = resources.getString(R.string.contacts_delete_this_persion)
                setupRecyclerView()

                //请求工作信息
                val body = QueryWorkInfoDTO(userOaId, QueryWorkInfoDTO.INNER, null, tendId, mobile)
                // This placeholder is not added to members. It only keeps the lateinit field
                // usable until showWorkInfo supplies the default job.
                partPositionHeader = PartTimePositionHeader(
                        userName = null,
                        mobile = null,
                        companyEmail = null,
                        orgPath = PartPositionOrg(null, null),
                        position = null
                )
                mPresenter.queryWorkInfo(body)
            }
        }
    }

    /**
     * 界面初始化事件绑定
     */
    private fun bindListeners() {
        btnSaveAndContinue.setOnClickListener(AddMemberConfirmListener(this))
        findViewById<TitleBar>(R.id.mTitleBar).setMenuTextListener(AddMemberClickListener(this))
        adapter.setListener(MemberAdapterListener())
    }

    private fun setupRecyclerView() {
        findViewById<RecyclerView>(R.id.ryAddCompanyMembers).layoutManager = LinearLayoutManager(this)
        // A new adapter is made around the shared members list, and its mode follows activityType.
        adapter = AddMembersAdapter(members)
        adapter.setMode(activityType)
        findViewById<RecyclerView>(R.id.ryAddCompanyMembers).adapter = adapter
        findViewById<RecyclerView>(R.id.ryAddCompanyMembers).addOnScrollListener(OrgAddMemberScrollListener(this))
    }


    override fun initData() {
        super.initData()
        // Attaches the view and registers for EventBus before setupViewByType, so the work-info
        // request and organisation events find a live view.
        mPresenter.attachView(this)
        EventBus.getDefault().register(this)
        orgPath = intent.getSerializableExtra("orgPath") as? OrgPath
        // createIntent always puts this extra. The property is non-null, so a launch that bypasses
        // createIntent must supply it too.
        tendId = intent.getStringExtra("tendid")
        activityType = intent.getIntExtra("activityType", 5)
        userName = intent.getStringExtra("name")
        mobile = intent.getStringExtra("mobile")
        userOaId = intent.getStringExtra("userOAid")
        setupViewByType()
        RLMTempUserHelper.instance.clearAll()
        bindListeners()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code 71 carries a picked name and mobile, which are copied into the header. Only
        // adapter row 0 is refreshed, because the header is always first.
        if (resultCode == 71) {
            partPositionHeader.userName = data?.getStringExtra("name")
            partPositionHeader.mobile = data?.getStringExtra("mobile")
            adapter.notifyItemChanged(0)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
        // Unregisters to match the register call in initData.
        EventBus.getDefault().unregister(this)
    }

    /**
     * -1 means the next organisation pick applies to the header. Any other value is the index of a
     * part-time row, set by showCodeError.
     */
    private var editPosition = -1
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageCountEvent(event: OrgStructureEvent) {
        val path = event.path
        if (event.type == OrgStructureEvent.TYPE_SELECT_ORG) {
            if (editPosition == -1) {
                // A non-empty pick is used as it is. An empty pick falls back to the launch
                // organisation in modes 4 and 5, and in mode 3 to the default job from the loaded
                // work info.
                if (!TextUtils.isEmpty(path?.orgSid)) {
                    partPositionHeader.orgPath.orgId = path?.orgSid?:""
                    partPositionHeader.orgPath.orgName = path?.orgName?:""
                    partPositionHeader.orgPath.oid = path?.orgId
                } else if (activityType != 3) {
                    partPositionHeader.orgPath.orgId = orgPath?.orgSid
                    partPositionHeader.orgPath.orgName= orgPath?.orgName
                    partPositionHeader.orgPath.oid = orgPath?.orgId
                } else {
                    //选人用户TenantId 后接 分部id
                    val first = workInfo?.jobs?.firstOrNull { it.isDefault }
                    partPositionHeader.orgPath.orgId = first?.organizationId
                    partPositionHeader.orgPath.orgName = first?.organizationName
                    // Example: with tendId "t1" and organisationId "42", oid becomes "t1_42". If
                    // there is no default job, this gives "t1_null".
                    partPositionHeader.orgPath.oid ="${tendId}_${first?.organizationId}"
                }
                adapter.notifyDataSetChanged()
            } else {
                // The row at editPosition is assumed to be a PartTimePosition.
                val temp = members[editPosition] as PartTimePosition
                temp.orgPath.orgId = path?.orgSid?:""
                temp.orgPath.orgName = path?.orgName?:""
                temp.orgPath.oid = path?.orgId
                adapter.notifyDataSetChanged()
            }
        }
    }

    inner class MemberAdapterListener : AddMembersAdapter.Listener {

        /**
         * Requests the contacts, storage and phone-state permissions, and the results go to the
         * callbacks in requestPermissions.
         */
        override fun onSelectDepartment() {
            requestPermissions(permission.READ_CONTACTS,
                    permission.WRITE_EXTERNAL_STORAGE, permission.READ_EXTERNAL_STORAGE, permission.READ_PHONE_STATE)
        }

        override fun onNameChanged(name: String) {

            partPositionHeader.userName = name
        }

        override fun onPositionChanged(position: String) {
            partPositionHeader.position = position
        }

        override fun onMobileChanged(mobile: String) {

            partPositionHeader.mobile = mobile
        }

        override fun onEmailChanged(email: String) {

            partPositionHeader.companyEmail = email

        }

        /**
         * Hides the soft keyboard first, so it does not cover the new row appended below.
         */
        override fun onSelectFromContacts() {
            //隐藏键盘
            val activity: Activity = this@OrgStuctureAddMemberActivity
            val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (manager.isActive && activity.currentFocus != null) {
                if (activity.currentFocus.windowToken != null) {
                    manager.hideSoftInputFromWindow(activity.currentFocus.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }
            //添加兼职
            members.add(PartTimePosition(PartPositionOrg(null, null), null))
            adapter.notifyDataSetChanged()
            //recyclerview 自动滑到底部
            findViewById<RecyclerView>(R.id.ryAddCompanyMembers).scrollToPosition(members.size - 1)
        }

        override fun onAddPartPosition() {
            // Passes -1 as the index for the header, while onDeletePartPosition passes the row's
            // own index.
            mPresenter.runInBackground(partPositionHeader.orgPath.orgId, partPositionHeader.orgPath.oid, tendId, -1)
        }


        override fun onPartPositionChanged(part: PartTimePosition, position: Int, positionString: String) {
            // Out-of-range positions are ignored instead of throwing.
            if (position >= 0 && position < members.size) {
                (members[position] as PartTimePosition).position = positionString
            }
        }

        override fun onDeletePartPosition(part: PartTimePosition, position: Int) {
            mPresenter.runInBackground(part.orgPath.orgId, part.orgPath.oid, tendId, position)
        }

        override fun onSelectPartDepartment(data: PartTimePosition, position: Int) {
            // isMinus is true only for rows without a positionId, meaning rows not loaded from the
            // server.
            handlePositionRemoval(data, position, data.positionId == null)
        }

    }

    /**
     * 未填写的新增兼职直接移除，否则先弹出确认框
     */
    private fun handlePositionRemoval(data: PartTimePosition, position: Int, isMinus: Boolean) {
        // Example: a new row with no org and no position is removed at once. A row with either
        // field set, or one that has a positionId, gets the confirm dialog first.
        if (data.orgPath.orgId!=null || data.position!=null|| !isMinus) {
            showDeleteConfirm(data, position, isMinus)
        } else {
            removeMember(position)
        }
    }


    /**
     * 删除成员
     */
    private fun removeMember(position: Int) {
        // Assumes position is a valid index. The adapter is refreshed in full because later rows
        // shift.
        members.removeAt(position)
        adapter.notifyDataSetChanged()
    }

    /**
     * 获取数据后回调
     * 处理查询工作信息的响应数据
     */
    override fun showWorkInfo(data: QueryWorkInfoData?) {
        if (data == null) return
        this.workInfo = data
        // The default job replaces the header and goes to index 0. Every other job is appended,
        // because lastIndex+1 equals size. If no job is marked default, the placeholder header
        // stays out of the list.
        data.jobs?.forEach {
            if (it.isDefault) {
                partPositionHeader = PartTimePositionHeader(
                        userName = data.name,
                        mobile = data.phone,
                        companyEmail = data.email,
                        orgPath = PartPositionOrg(it.organizationId,it.organizationName,"${tendId}_${it.organizationId}"),
                        position = it.positionName,
                        positionId = it.positionId
                )
                members.add(0, partPositionHeader)
            } else {
                val termMember = PartTimePosition(PartPositionOrg(it.organizationId, it.organizationName,"${tendId}_${it.organizationId}"),it.positionName,it.positionId)
                members.add(members.lastIndex+1,termMember)
            }

        }
        adapter.notifyDataSetChanged()
    }

    /**
     * 显示提示信息
     */
    override fun showMessage(message: String) {
        showToast2(message)
    }

    /**
     * 成员提交结果回调
     * 需要继续添加时打开新的添加成员页面，随后关闭当前页面
     */
    override fun showResult(succeed: Boolean, msg: String?) {
        // The toast is shown before either outcome.
        if (msg != null) {
            showToast2(msg)
        }
        if (succeed) {
            val intent = createIntent(this, orgPath, tendId, 5)
            // Relaunches in mode 5 with the same organisation and tenant but empty name and
            // mobile.
            startActivityForResult(intent, 31)
        }
        // resetScreenOrientation only calls finish, so this page closes whether or not the submit
        // succeeded.
        resetScreenOrientation()
    }

    /**
     * 显示信息后关闭当前页面
     */
    override fun showInfo(msg: String?) {
        if (msg != null) {
            showToast2(msg)
        }
        finish()
    }

    override fun showWarning(msg: String?) {
        if (msg != null) {
            showToast2(msg)
        }
        // Same handling as showInfo: toast if there is a message, then close.
        finish()
    }

    override fun showLoading() {
        showLoadingDialog()

    }

    override fun hideLoading() {
        dismissLoadingDialog()
    }

    override fun showCodeError(code: Int, msg: String?) {
        // The message, when present, is used as the organisation id for the picker. The code
        // becomes editPosition, so the pick that comes back through EventBus lands on that row.
        val orgId = msg ?: orgPath?.orgId
        editPosition = code
        startActivity(OrgStructureActivity.createIntent(this, 5, orgId, 1, 2, 1, 90, tendId = tendId))

    }


    /**
     * 校验并提交成员数据
     */
    private fun submitMembers(isUpdateMode: Boolean) {
        // Checks run in order (name, mobile, mobile format, part-time rows), and the first failure
        // shows its toast and stops the submit.
        if (TextUtils.isEmpty(partPositionHeader.userName)) {
            showToastById(R.string.contacts_name_must_empty)
            return
        }
        if (TextUtils.isEmpty(partPositionHeader.mobile)) {
            showToastById(R.string.contacts_mobile_must_empty)
            return
        }
        if (!PhoneValidator.isMobileValid(partPositionHeader.mobile?:"")) {
            showToastById(R.string.contacts_mobile_must_valid)
            return
        }

        // Only CONTENT rows are checked. any stops at the first incomplete row, so rows after it
        // are not passed through isPositionIncomplete on this attempt.
        val incompleteOrg = members.filter { it.itemType == CreateCompanyMemberItem.CONTENT }.any {
            val item = it as PartTimePosition
            isPositionIncomplete(item)
        }
        if (incompleteOrg) {
            showToastById(R.string.contacts_part_time_org_must_not_null)
            return
        }
        when (activityType) {
            4, 5 -> {
                // Modes 4 and 5 send the whole list with the launch organisation. Mode 3 also
                // sends the position ids collected during validation.
                mPresenter.addCompanyMembers(isUpdateMode, members, orgPath,tendId)
            }
            3 -> {
                mPresenter.updateBusinessInfo2(selectedPositionIds, members, tendId, userOaId)
            }
        }
    }

    /**
     * Filled and emptied only by isPositionIncomplete, and read when a mode 3 submit goes out.
     */
    var selectedPositionIds: MutableList<String> = ArrayList()
    /**
     * 验证兼职岗位信息是否完整
     * 职位名称不为空而组织ID为空时返回true；
     * 有职位ID但职位名称与组织ID均为空时，将职位ID记入 selectedPositionIds
     *
     * @param member 兼职岗位数据
     */
    private fun isPositionIncomplete(member: PartTimePosition): Boolean {
        // Example: positionId "p1" with no name and no org is recorded and returns false. A name
        // "Engineer" with no org returns true and blocks the submit. A name plus an org returns
        // false.
        val isPositionIdEmpty = TextUtils.isEmpty(member.positionId)
        val isPositionNameEmpty = TextUtils.isEmpty(member.position)
        val isOrgIdEmpty = TextUtils.isEmpty(member.orgPath.orgId)
        // A position that has an id but neither a name nor an org id is recorded here as a side
        // effect of validation. The list is then passed to updateBusinessInfo2, and an id recorded
        // by an earlier submit attempt is taken out again once its row is filled in.
        if (!isPositionIdEmpty && isPositionNameEmpty && isOrgIdEmpty) {
            if (!selectedPositionIds.contains(member.positionId)) {
                selectedPositionIds.add(member.positionId?:"")
            }
        } else {
            member.positionId?.let { selectedPositionIds.remove(it) }
        }
        //职位名称为空 或 组织ID不为空
        val invalidEmpty = isPositionNameEmpty || !isOrgIdEmpty
        return !invalidEmpty
    }

    private fun showDeleteConfirm(item: PartTimePosition, position: Int, isMinus: Boolean) {
        // Confirming goes to PositionConfirmListener with the row, its index and isMinus.
        val dialog = DialogSingleSelectFragment.createInstance()
        dialog.setTitle(resources.getString(R.string.contacts_delete_part_position))
                .setContent(resources.getString(R.string.contacts_confirm))
                .setOnConfirmItemClickListener(PositionConfirmListener(this, isMinus, position, item))
                .show(supportFragmentManager, "")
    }

    /**
     * 创建启动当前页面的 Intent
     * @param context 上下文环境
     * @param path 组织路径
     * @param tendId 租户ID
     * @param activityType 活动类型
     */
    companion object {
        fun createIntent(context: Context, path: OrgPath?, tendId: String, activityType: Int = 5,
                         name: String? = null, mobile: String? = null, userOaId: String? = null): Intent {
            // orgPath is added only when non-null. The string extras are always put, so a null
            // here reads back as null in initData.
            val intent = Intent(context, OrgStuctureAddMemberActivity::class.java)
            if (path != null) {
                intent.putExtra("orgPath", path)
            }
            intent.putExtra("tendid", tendId)
            intent.putExtra("activityType", activityType)
            intent.putExtra("name", name)
            intent.putExtra("mobile", mobile)
            intent.putExtra("userOAid", userOaId)
            return intent
        }
    }

    private fun resetScreenOrientation() {
        finish()
    }

    private fun requestPermissions(vararg permissions: String) {
        // AndPermission runs the runtime request. The granted and denied callbacks each receive
        // this activity.
        AndPermission.with(this).runtime().permission(*permissions).onGranted(PhonePickerPermissionCallback<List<String>>(this)).onDenied(ContactsPermissionCallback<List<String>>(this)).start()
    }

    /**
     * These accessors expose private state and actions to the listener and callback classes
     * created with this activity.
     */
    internal fun submitFromOutside(isUpdateMode: Boolean) = submitMembers(isUpdateMode)

    internal fun removeMemberAt(position: Int) = removeMember(position)

    internal val tendIdOf: String get() = tendId

    internal val mobileOf: String? get() = mobile
}
