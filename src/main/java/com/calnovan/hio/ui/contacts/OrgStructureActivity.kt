/*
 * Shows one level of an organization tree, with its departments and members in a vertical list and
 * the chain of parent levels as a horizontal breadcrumb, and runs in one of five modes read from
 * the ORG_ACTIVITY_TYPE extra: browse, two member-picking modes, manage, and department picking.
 * It acts as the view for OrgStructurePresenter: loadOrgData asks the presenter for a level, and
 * the presenter answers through showOrgAndPaths, showOrgItems or showDepartmentResult, which
 * refill the shared orgItems and departmentPaths lists and refresh both adapters. Breadcrumb
 * clicks, department clicks, back presses, result code 120, onResume and MessageOidEvent all lead
 * to another load, usually of the last path's orgId. Drag sorting swaps rows locally in onMove and
 * sends a single move request from clearView when the drag is released. initData must run first,
 * because it attaches the presenter, registers with EventBus, reads the extras and builds both
 * adapters before any callback can touch them.
 */
package com.calnovan.hio.ui.contacts

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import com.calnovan.hio.AppInfo
import com.calnovan.hio.R
import com.calnovan.hio.forward.ForwardMsgListener
import com.calnovan.hio.common.utils.ActivityRegistry
import com.calnovan.hio.common.utils.LogUtils
import com.calnovan.hio.common.utils.MessageSender
import com.calnovan.hio.common.utils.ToastUtils
import com.calnovan.hio.data.entity.ContactsBean
import com.calnovan.hio.data.entity.ForwardingMsg
import com.calnovan.hio.data.entity.OrgDepartmentResultBean
import com.calnovan.hio.data.local.CacheHelper
import com.calnovan.hio.data.org.OrgDepartment
import com.calnovan.hio.data.org.OrgItem
import com.calnovan.hio.data.org.OrgPath
import com.calnovan.hio.data.org.OrgUser
import com.calnovan.hio.data.user.MyInfoDTO
import com.calnovan.hio.event.MessageOidEvent
import com.calnovan.hio.service.OrgUpdateService
import com.calnovan.hio.ui.nework.WorkDataCache
import com.calnovan.hio.widget.dialog.DialogAddOutsideContacts
import com.calnovan.hio.widget.dialog.DialogCallPhoneFragment
import com.calnovan.park.base.ui.BaseActivity
import com.calnovan.park.base.utils.AccountHelper
import java.util.Collections
import kotlinx.android.synthetic.main.contacts_org_strcuture_activity.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 企业结构_员工&部门
 */
class OrgStructureActivity : BaseActivity(), OrgTreeView {
    // 目标位置的部门
    private var targetDepartment: OrgDepartment? = null
    /**
     * The user rows recorded on the latest onMove step for orgType 1, read in clearView to build
     * the moveUser request.
     */
    private var sourceUser: OrgUser? = null
    private var targetUser: OrgUser? = null
    /**
     * Adapter positions from the most recent onMove call; each step of a drag overwrites them, so
     * swapItems and the casts in onMove always use the latest pair.
     */
    private var fromPosition: Int = 0
    private var toPosition: Int = 0
    /**
     * Selects the active drag branch. With 1 the drag works on rows of item type 1, and with 4 on
     * rows of item type 4. With any other value onMove still sets isPendingRefresh and returns
     * true without swapping, and clearView sends nothing.
     */
    var orgType: Int = 0

    /**
     * When true, onPersonClick does not open the business card. isDataLoaded is set after a sort
     * is saved and cleared when an error forces a reload.
     */
    var isMemberClickDisabled = false
    var isDataLoaded = false
    /**
     * Set on every onMove step. The next showMessage or showSourceError consumes it and reloads,
     * so after a drag the list is rebuilt from the server instead of keeping the local reordering.
     */
    private var isPendingRefresh = false

    /**
     * Created on first access. initData attaches this activity as its view before any load is
     * requested.
     */
    private val mPresenter by lazy {
        OrgStructurePresenter()
    }

    private val TAG = "OrgStructureActivity"

    override fun getLayoutId(): Int {
        return R.layout.contacts_org_strcuture_activity
    }

    /**
     * Both adapters are lateinit and are created in initData; a presenter callback arriving before
     * that would throw UninitializedPropertyAccessException.
     */
    lateinit var departmentNameListAdapter: DepartmentPathAdapter

    lateinit var orgStructureAdapter: OrgStructureAdapter
    // visible or gone
    private var managerBottomView: View? = null
    //  visible or gone
    private var selectMemberBottomView: View? = null
    // visible or gone
    private var selectDepartBottomView: View? = null
    /**
     * Set only by showDepartmentResult, from the first entry of the result's currentPath, or null
     * when that list is empty.
     */
    var currentPath: OrgPath? = null
    /**
     * The tend id from the intent, used as the key for moveDept and saveDeptSort. Member edits and
     * additions read CacheHelper.tendId instead.
     */
    private var tendId: String? = null

    var isManager: Boolean = false
    // 管理模式
    var isManageMode = false
    /**
     * isLongPressDragEnabled returns false, so drags on this list begin only through an explicit
     * startDrag call on this helper.
     */
    internal lateinit var mItemTouchHelper: ItemTouchHelper

    /**
     * The root organization id from ORG_ORGANIZATION. initData finishes the activity when it is
     * null. Select types 91 and 93 compare breadcrumb entries against it, and showMessage reloads
     * it.
     */
    private var orgId: String? = null
    /**
     * Passed through unchanged to the presenter's check calls and to ForwardMsgListener.
     */
    var selectCode: Int = 0
    /**
     * Holds the drag direction, "top" for an upward move or "bottom" for a downward one, set in
     * onMove. clearView sends a move request only when it is non-null.
     */
    private var sourceOrgId: String? = null
    /**
     * The department rows recorded by onMove for orgType 4. clearView compares targetDepartment's
     * index in the snapshot with its index in the current list.
     */
    private var sourceDepartment: OrgDepartment? = null

    //Activity的处理方式：1-查看及操作，2、3-选人，4-管理，5-选部门
    private var activityType: Int = 1

    // 全部的list是为了 用来获取移动时变动的数据
    val orgItems = mutableListOf<OrgItem>()
    /**
     * A snapshot of the last list delivered by showOrgAndPaths. Swaps never touch it, so clearView
     * can compare old and new department order. showOrgItems and showDepartmentResult do not
     * refresh it.
     */
    private val allOrgItems = mutableListOf<OrgItem>()
    /**
     * The breadcrumb shared with DepartmentPathAdapter. Its last entry is the level currently
     * shown, and each response that carries a path list replaces it whole.
     */
    val departmentPaths = mutableListOf<OrgPath>()
    /**
     * 90 allows free navigation. 91 blocks moving above orgId, and 93 keeps selection to the orgId
     * level; onBackPressed and the click callbacks both check this value.
     */
    var orgPathSelectType: Int = 90
    // 选人时返回的ID类型，1-mId，2-userId，3-手机号
    var idType = 1
    // 权限类型
    var chooseType = 1
    // 最多选择数量
    var maxSelectNumber = 1

    /**
     * createIntent packs its arguments under the keys initData reads back. It also stores tendId
     * in CacheHelper at once, before the activity starts.
     */
    companion object {
        /**
         * @param type - 启动的模式
         * @param orgOrganization - 传入的哪家公司的主键ID
         * @param maxSelectNumber - 最大的选择数量
         * @param idType - 返回的人员ID类型
         * @param chooseType - 搜索模式
         * @param orgPathSelectType - 选择框的最大拥有权限
         * @param selectCode - 最多创建部门，最多添加人员 的 模式
         */
        fun createIntent(context: Context, type: Int, orgOrganization: String?,
                         maxSelectNumber: Int = 1, idType: Int = 1, chooseType: Int = 0,
                         orgPathSelectType: Int = 90, selectCode: Int = 0,tendId: String, isManager: Boolean = false): Intent {
            // Note that chooseType defaults to 0 here, while initData falls back to 1 only when
            // the extra is absent, which cannot happen for intents built here.
            val intent = Intent(context, OrgStructureActivity::class.java)
            intent.putExtra("ORG_ACTIVITY_TYPE", type)
            intent.putExtra("ORG_ORGANIZATION", orgOrganization)
            intent.putExtra("maxSelectNumber", maxSelectNumber)
            intent.putExtra("idType", idType)
            intent.putExtra("chooseType", chooseType)
            intent.putExtra("orgPathSelectType", orgPathSelectType)
            intent.putExtra("selectCode", selectCode)
            intent.putExtra("isManager",isManager)
            intent.putExtra("tendId",tendId)
            CacheHelper.setTendId(tendId)
            return intent
        }
    }

    /**
     * 1-查看及操作
     * 2、3-选人 "X" "确认"
     * 4-管理 "X"
     * 5-选部门 "X" "确定"
     */
    private fun updateTitleBarMenu() {
        // Sets up the title bar and bottom bars for the mode. Each ViewStub can be inflated only
        // once, because inflate removes the stub from its parent, so this must run a single time
        // per activity.
        when (activityType) {
            1 -> {
                // setting icon
                mTitleBar.setMenuImageVisible(isManager)
                mTitleBar.setMenuImageRes(R.drawable.ic_org_stucture_setting)
                if (chooseType == 4) {
                    mTitleBar.setMenuImageVisible(false)
                }
            }
            2 -> {
                selectMemberBottomView = findViewById<ViewStub>(R.id.rlSelectMemeberBottomView).inflate()
                setupSelectMemberBottomListeners()
                mTitleBar.setMenuImageRes(R.drawable.ic_action_close)
            }
            3 -> {
                // 附带选完的确认结束。 chooseType = 4 选组织架构任务。只要组织不要人
                if (chooseType != 4) {
                    selectMemberBottomView = findViewById<ViewStub>(R.id.rlSelectMemeberBottomView).inflate()
                    setupSelectMemberBottomListeners()
                }
                mTitleBar.setMenuImageRes(R.drawable.ic_action_close)
            }
            4 -> {
                // At this point departmentPaths is still empty, so toggleManageMode does not
                // switch yet. showOrgAndPaths calls it again for mode 4 once the first path list
                // arrives.
                toggleManageMode()
                activityType = 4
                mTitleBar.setMenuImageRes(R.drawable.ic_action_close)
            }
            5 -> {
                setupSelectDepartBottomView()
                mTitleBar.setMenuImageTwoVisible(false)
                mTitleBar.setMenuImageRes(R.drawable.ic_action_close)
            }
        }
    }

    /**
     * 设置管理模式的UI状况 底部管理的View visible
     */
    private fun toggleManageMode() {
        // Entering manage mode needs at least one path. Otherwise isManageMode stays false and
        // only the title icon and the setting button are refreshed.
        if (!isManageMode) {
            // 01. 进入管理模式
            if (departmentPaths.size > 0) {
                managerBottomView?.visibility = View.VISIBLE
                val path = departmentPaths.last()
                // 创建公司按钮显示与否
                tvManageCompany.visibility = if (path.orgType == "company") View.VISIBLE else View.GONE
                orgStructureAdapter.setSelectAllChecked(true)
                setupManageListeners()
                isManageMode = true
            }
        } else {
            // 01. 退出管理模式
            managerBottomView?.visibility = View.GONE
            tvManageCompany.visibility = View.GONE
            orgStructureAdapter.setSelectAllChecked(false)
            isManageMode = false
        }
        // The title icon follows isManageMode on every call, including the case where entering was
        // refused.
        mTitleBar.setMenuImageResource(isManageMode)
        updateDepartSettingVisibility(departmentPaths)
    }

    /**
     * Hides department settings at the company level and shows it elsewhere. A null or empty list
     * leaves the current visibility unchanged.
     */
    private fun updateDepartSettingVisibility(list: MutableList<OrgPath>?) {
        if (list != null && list.isNotEmpty()) {
            val path = list.last()
            tvDepartSetting.visibility = if (path.orgType == "company") View.GONE else View.VISIBLE
        }
    }

    /**
     * In browse mode the back action leaves or enters manage mode instead of closing; every other
     * mode finishes the activity.
     */
    internal fun handleBack() {
        when (activityType) {
            1 -> toggleManageMode()
            2 -> finish()
            3 -> finish()
            4 -> finish()
            5 -> finish()
        }
    }


    /**
     * Runs on each entry into manage mode. setOnClickListener replaces earlier listeners, so
     * repeated entries do not stack handlers.
     */
    private fun setupManageListeners() {
        tvAddMembers.setOnClickListener(ConfirmSelectionClickListener(this))
        tvCreateDepart.setOnClickListener(CreateDepartmentClickListener(this))
        tvDepartSetting.setOnClickListener(OrgDepartmentSettingClickListener(this))
    }

    /**
     * The dialog's title text is also used as its fragment tag.
     */
    private fun showAddOutsideContactsDialog() {
        val contacts = DialogAddOutsideContacts.createInstance()
        contacts.setTitle(resources.getString(R.string.contacts_add_company_members))
                .setOnAddOutsideContactsDialogListenser(AddOutsideContactsListener(this))
                .show(supportFragmentManager, resources.getString(R.string.contacts_add_company_members))
    }

    /**
     * 绑定 选人状态 的 button事件
     */
    private fun setupSelectMemberBottomListeners() {
        // These views live in the inflated member bottom bar, so this is called only after that
        // stub has been inflated.
        textComfirm.setOnClickListener(OrgStructureDoneClickListener(this))
        rlPrivewSelected.setOnClickListener(PreviewClickListener(this))
    }

    /**
     * 绑定 选部门状态 的 button事件
     */
    private fun setupSelectDepartBottomView() {
        // Inflates the department-pick bar and wires its confirm button, then shows the title menu
        // icon used as the close button in this mode.
        selectDepartBottomView = findViewById<ViewStub>(R.id.rlSelecteDepartBottomView).inflate()
        tvSelectedDepartment.setOnClickListener(ConfirmClickListener(this))

        mTitleBar.setMenuImageVisible(true)
    }

    // 取 "_" 之前的部分
    private fun extractSidPrefix(id: String?): String {
        if (id.isNullOrEmpty()) {
            return ""
        } else {
            return id!!.substringBefore("_")
        }
    }

    /**
     * 加载组织数据
     */
    internal fun loadOrgData(id: String) {
        // chooseType 4 is sent to the presenter as search type 0. Mode 5 asks only for
        // departments, and an activityType outside 1 to 5 loads nothing.
        val searchType = if (chooseType == 4) 0 else chooseType
        when (activityType) {
            1, 2, 3, 4 -> mPresenter.loadOrgStructure(id, idType, true, searchType)
            5 -> mPresenter.loadOrgDepartments(id, true, searchType)
        }
    }

    /**
     * 绑定事件监听
     */
    private fun bindListeners() {
        // Title bar menu, back and second-menu actions go to the listener classes, each of which
        // holds this activity.
        mTitleBar.setMenuImageListener(OrgStructureClickListener(this))
        mTitleBar.setBackListener(OrgStructureUpClickListener(this))
        mTitleBar.setMenuTwoImageListener(OrgStructureSearchListener(this))
        tvManageCompany.setOnClickListener(CreateCompanyClickListener(this))
        // 监听列表的触摸事件，用于开始拖放
        recyclerOrgList.addOnItemTouchListener(OrgStructureDragCallback(this,recyclerOrgList))
    }

    /**
     * 初始化第一层列表
     */
    private fun setupOrgRecycler() {
        // The adapter keeps a reference to orgItems, so clearing and refilling that list and then
        // notifying the adapter is how new data is shown.
        recyclerOrgList.layoutManager = LinearLayoutManager(this)
        orgStructureAdapter = OrgStructureAdapter(orgItems, chooseType)
        orgStructureAdapter.setListener(AdapterCallbacks())
        recyclerOrgList.adapter = orgStructureAdapter
        mItemTouchHelper = ItemTouchHelper(DragCallback())
        mItemTouchHelper.attachToRecyclerView(recyclerOrgList)
    }

    /**
     * 部门的层级列表
     */
    private fun setupDepartmentRecycler() {
        // A horizontal list over departmentPaths. Responses scroll it to the last index so the
        // current level stays visible.
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerDepartmentList.layoutManager = manager
        departmentNameListAdapter = DepartmentPathAdapter(departmentPaths)
        departmentNameListAdapter.setOnDepartmentClickListener(DepartmentCallbacks())
        recyclerDepartmentList.adapter = departmentNameListAdapter
    }


    /**
     * Delivered on the main thread. When the event's flag is set, it reloads the level currently
     * shown; with an empty breadcrumb it does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageCountEvent(event: MessageOidEvent) {
        if (event.flag && departmentPaths.isNotEmpty()) {
            val path = departmentPaths.last()
            loadOrgData(path.orgId)
        }
    }

    /**
     * The order matters: the presenter and EventBus are set up first, and both recyclers are built
     * before the orgId check. onDestroy can then unregister safely even when the activity finishes
     * at once.
     */
    override fun initData() {
        super.initData()
        mPresenter.attachView(this)
        EventBus.getDefault().register(this)
        activityType = intent.getIntExtra("ORG_ACTIVITY_TYPE", 1)
        idType = intent.getIntExtra("idType", 1)
        chooseType = intent.getIntExtra("chooseType", 1)
        managerBottomView = findViewById(R.id.llManagerOrgBottom)
        maxSelectNumber = intent.getIntExtra("maxSelectNumber", 1)
        orgPathSelectType = intent.getIntExtra("orgPathSelectType", 90)
        selectCode = intent.getIntExtra("selectCode", 0)
        isManager = intent.getBooleanExtra("isManager",false)
        tendId = intent.getStringExtra("tendId")
        orgId = intent.getStringExtra("ORG_ORGANIZATION")
        // Registration happens only for a non-zero chooseType, which lets finishAll in
        // forwardContact close this screen together with the others.
        if (chooseType != 0) {
            ActivityRegistry.getInstance().register(this)
        }
        // The company check runs only when a tend id is cached in WorkDataCache, and its result
        // arrives through the view callbacks.
        val cachedTendId = WorkDataCache.getInstance().getTendId()
        if (cachedTendId != null) {
            mPresenter.loadCompanyEffective(cachedTendId)
        }
        setupOrgRecycler()
        setupDepartmentRecycler()
        if (orgId == null) {
            finish()
            return
        }
        // Called before the first load of this screen.
        OrgUpdateService.reset()
        updateTitleBarMenu()
        // 加载组织数据
        orgId?.let {
            loadOrgData(it)
        }
        bindListeners()
    }

    /**
     * When a drag is pending, the root orgId is reloaded, not the current level, so the reordered
     * list is replaced by server data before the toast appears.
     */
    override fun showMessage(message: String) {
        if (isPendingRefresh) {
            isPendingRefresh = false
            isDataLoaded = false
            orgId?.let {
                loadOrgData(it)
            }
        }
        showToast2(message)
    }

    /**
     * 81-添加选中的联系人为成员
     * 120-返回上一层部门
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Branches on resultCode, not requestCode. With 120 the last breadcrumb entry is dropped
        // and the parent level is reloaded, and at the root (one entry) nothing happens.
        when (resultCode) {
            120 -> {
                if (departmentPaths.size > 1) {
                    departmentPaths.removeAt(departmentPaths.size - 1)
                    val last = departmentPaths.last()
                    loadOrgData(last.orgId)
                }
            }
            81 -> {
                // Members returned by the contact picker are added to the current level, using its
                // orgSid and the tend id cached in CacheHelper.
                val result: List<ContactsBean> = data?.getSerializableExtra("PHONE_SIMPLE_SELECT_MULTITUDE_RESULT_DATA") as List<ContactsBean>

                val path = departmentPaths[departmentPaths.size - 1]
                mPresenter.addMembers(path.orgSid, CacheHelper.tendId, result)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * For 91 and 93 a back press never navigates or finishes; it only shows a toast when the
     * current level is orgId. The default case loads the second-to-last entry, so for [company,
     * sales, east] it loads sales, and with one or no entries it falls back to normal back
     * handling.
     */
    override fun onBackPressed() {
        when (orgPathSelectType) {
            91 -> { // 只能选择目前的所有下属
                if (departmentPaths.isEmpty()) {
                    return
                }
                val path = departmentPaths.last()
                if (path.orgId == orgId) {
                    showToastById(R.string.contacts_only_select_down)
                }
            }
            93 -> {// 只能选择当前部门
                if (departmentPaths.isEmpty()) {
                    return
                }
                val path = departmentPaths.last()
                if (path.orgId == orgId) {
                    showToastById(R.string.contacts_only_select_current)
                }
            }
            else -> { // 默认选择所有
                if (departmentPaths.size > 1) {
                    val orgPath = departmentPaths[departmentPaths.size - 2]
                    loadOrgData(orgPath.orgId)
                } else super.onBackPressed()
            }
        }
    }

    override fun showCodeError(code: Int, msg: String) {
        showToast2(msg)
    }

    /**
     * Unregistering from ActivityRegistry happens even when initData did not register for
     * chooseType 0.
     */
    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
        EventBus.getDefault().unregister(this)
        ActivityRegistry.getInstance().unregister(this)
    }

    /**
     * Reloads the current level after returning from editor screens. On the first resume the
     * breadcrumb is still empty, so it does not repeat the load started by initData.
     */
    override fun onResume() {
        super.onResume()
        if (departmentPaths.isNotEmpty()) {
            val lastPath = departmentPaths.last()
            loadOrgData(lastPath.orgId)
        }
    }

    // --------------------------------监听数据回调显示--------------------------------------------
    @SuppressLint("SetTextI18n")
    override fun showOrgAndPaths(list: MutableList<OrgItem>?, total: Int, selectedNumber: Int, pathList: MutableList<OrgPath>?) {
        if (list != null) {
            // 显示
            orgItems.clear()
            orgItems.addAll(list)
            orgStructureAdapter.notifyDataSetChanged()
            allOrgItems.clear()
            allOrgItems.addAll(list)
        }

        if (pathList != null) {
            // 显示
            departmentPaths.clear()
            departmentPaths.addAll(pathList)
            departmentNameListAdapter.notifyDataSetChanged()
            if (departmentPaths.size > 0) {
                recyclerDepartmentList.scrollToPosition(departmentPaths.lastIndex)
            }

            // With fewer than two entries the user is at the top level: department settings are
            // hidden, and the create-company button follows manage mode.
            if (departmentPaths.size < 2) {
                tvDepartSetting?.visibility = View.GONE
                if (isManageMode) {
                    tvManageCompany.visibility = View.VISIBLE
                } else {
                    tvManageCompany.visibility = View.GONE
                }
            } else {
                tvDepartSetting?.visibility = View.VISIBLE
            }
        }

        // Browse mode shows no counter. The picker modes show the selected count from the
        // presenter, and manage mode enters manage mode on the first response, once the breadcrumb
        // is non-empty.
        when (activityType) {
            1 -> {

            }
            2,3 -> {
                tvSelectedNumbers.text = resources.getString(R.string.contacts_had_select_number,selectedNumber)
            }
            4 -> {
                if (!isManageMode) {
                    toggleManageMode()
                }
                updateDepartSettingVisibility(pathList)
            }
        }
    }

    /**
     * Used by department-pick mode. It refills the rows and breadcrumb but not allOrgItems.
     */
    override fun showDepartmentResult(data: OrgDepartmentResultBean) {
        data.list?.let {
            orgItems.clear()
            orgItems.addAll(it)
            orgStructureAdapter.notifyDataSetChanged()
        }
        data.pathList?.let {
            departmentPaths.clear()
            departmentPaths.addAll(it)
            departmentNameListAdapter.notifyDataSetChanged()
            if (departmentPaths.size > 0) {
                recyclerDepartmentList.scrollToPosition(departmentPaths.lastIndex)
            }
        }
        // The selected-name label is cleared first, so an empty currentPath leaves it blank and
        // currentPath null.
        val path = data.currentPath
        tvSelectedDepartmentName.text = ""
        if (path != null && path.isNotEmpty()) {
            currentPath = path[0]
            tvSelectedDepartmentName.text = currentPath?.orgName
        } else {
            currentPath = null
        }
    }

    override fun showError(message: String?) {
        if (message != null) {
            showToast2(message)
        }
    }

    /**
     * After the presenter reports a member move, it saves the reordered list under the root orgId
     * and marks the data as loaded.
     */
    override fun onUserSortSaved(list: MutableList<OrgItem>, messsage: String) {
        orgId?.let { mPresenter.saveUserSort(it, list) }
        isDataLoaded = true
    }

    /**
     * Reloads the level id supplied by the presenter rather than orgId when a drag is pending.
     */
    override fun showSourceError(sourceOrgId: String, message: String) {
        if (isPendingRefresh) {
            isPendingRefresh = false
            isDataLoaded = false
            loadOrgData(sourceOrgId)
        }
        showToast2(message)
    }

    /**
     * Department order is saved under the tend id. Nothing is saved when tendId is null.
     */
    override fun onDeptSortSaved(list: MutableList<OrgItem>, messsage: String) {
        tendId?.let { mPresenter.saveDeptSort(it, list) }
        isDataLoaded = true
    }

    override fun showDepartmentCodeError(code: Int, msg: String) {
        showToast2(msg)
    }
    // ------------------------------------选择的一些事件 包括选人、选公司等

    override fun showOrgItems(list: MutableList<OrgItem>?, total: Int, selectedNumber: Int) {
        if (list != null) {
            // 显示
            orgItems.clear()
            orgItems.addAll(list)
            orgStructureAdapter.notifyDataSetChanged()
        }
        /// 已选择的数量
        when (activityType) {
            1 -> {

            }
            2, 3 -> {
                tvSelectedNumbers.text = resources.getString(R.string.contacts_had_select_number, selectedNumber)
            }
            4 -> {

            }
        }
    }

    /**
     * 转发给所选人员
     */
    private fun forwardContact(user: OrgUser) {
        // A user without mId is ignored, and forwarding to the signed-in user is refused. When
        // CacheHelper holds both an intend action and type, the shared content is sent at once,
        // and every registered activity is closed. Otherwise a confirmation dialog carries the
        // message to ForwardMsgListener.
        val mId = user.mId
        if (mId != null) {
            val chatType = AppInfo.getChatType()
            val avatarUrl = user.avatarUrl
            val name = user.name
            val code = selectCode
            if (mId == AccountHelper.getUserId()) {
                ToastUtils.showToastRes(this, R.string.contacts_can_not_forwarding_yourself)
            } else {
                val intendAction = CacheHelper.intendAction
                val intendType = CacheHelper.intendType
                if (!intendAction.isNullOrEmpty() && !intendType.isNullOrEmpty()) {
                    // 分享进来的内容直接发送
                    MessageSender.shareFromIntent(this, mId, chatType, intendAction!!, intendType!!)
                    ToastUtils.showToastRes(this, R.string.contacts_send_success)
                    ActivityRegistry.getInstance().finishAll()
                } else {
                    val msg = ForwardingMsg(mId, chatType, avatarUrl, name)
                    DialogCallPhoneFragment.createInstance().setData(msg)
                            .setOnDialogCallPhoneListener(ForwardMsgListener(msg, code))
                            .show(supportFragmentManager, "")
                }
            }
        }
    }
    // ----------------------------------主要的监听事件----------------------------------------

    /*
        拖动条目进行排序
    */
    inner class DragCallback : ItemTouchHelper.Callback() {

        /**
         * Returns the first index of the contiguous block of same-type rows holding start, walking
         * up until the row above has one of the listed other types. For types [2,1,1,1,4] and
         * start 3, rows 2 and 1 are type 1, row 0 is type 2, so it returns 1. It throws if the
         * start row is not of the expected type.
         */
        private fun findPrevDragBoundary(start: Int): Int {
            when (orgType) {
                1 -> if (orgItems[start].getItemType() != 1) {
                    throw IllegalStateException("section item is expected")
                } else {
                    var index = start
                    while (index > 0) {
                        val item = orgItems[index - 1]
                        when (item.getItemType()) {
                            4, 2, 8, 3 -> return index
                        }
                        index--
                    }
                    return index
                }
                4 -> if (orgItems[start].getItemType() != 4) {
                    throw IllegalStateException("section item is expected")
                } else {
                    var index = start
                    while (index > 0) {
                        val item = orgItems[index - 1]
                        when (item.getItemType()) {
                            1, 2, 8, 3 -> return index
                        }
                        index--
                    }
                    return index
                }
            }
            return start
        }

        /**
         * The mirror of findPrevDragBoundary, walking down to the last index of the same block.
         * For types [2,1,1,1,4] and start 1, it returns 3 because row 4 is type 4. Item types not
         * listed do not stop the walk.
         */
        private fun findNextDragBoundary(start: Int): Int {
            when (orgType) {
                1 -> if (orgItems[start].getItemType() != 1) {
                    throw IllegalStateException("section item is expected")
                } else {
                    var index = start
                    val size = orgItems.size - 1
                    while (index < size) {
                        val item = orgItems[index + 1]
                        when (item.getItemType()) {
                            4, 2, 8, 3 -> return index
                        }
                        index++
                    }
                    return index
                }
                4 -> if (orgItems[start].getItemType() != 4) {
                    throw IllegalStateException("section item is expected")
                } else {
                    var index = start
                    val size = orgItems.size - 1
                    while (index < size) {
                        val item = orgItems[index + 1]
                        when (item.getItemType()) {
                            1, 2, 8, 3 -> return index
                        }
                        index++
                    }
                    return index
                }
            }
            return start
        }

        /**
         * Called once for every slot the dragged row crosses. Each call checks that the target
         * stays inside the row's own block, swaps the data, notifies the adapter and records the
         * direction. In a block spanning 1..3, a move from 3 to 0 returns false and the row stays
         * put.
         */
        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            /**
             * 1、两次上下移动 就有两次回调，直到最后停下，在clearView中执行操作
             */
            isPendingRefresh = true
            when (orgType) {
                1 -> {
                    fromPosition = viewHolder.adapterPosition
                    toPosition = target.adapterPosition

                    val start = findPrevDragBoundary(fromPosition)
                    val end = findNextDragBoundary(fromPosition)

                    // 检查边界
                    if (toPosition < start || toPosition > end) {
                        return false
                    }
                    swapItems()

                    // Read after the swap: orgItems[fromPosition] now holds the row displaced from
                    // toPosition, and orgItems[toPosition] holds the dragged row.
                    sourceUser = orgItems[fromPosition] as OrgUser
                    targetUser = orgItems[toPosition] as OrgUser
                    orgStructureAdapter.notifyItemMoved(fromPosition, toPosition)
                    // Equal positions leave the direction from an earlier step unchanged.
                    if (fromPosition > toPosition) {
                        sourceOrgId = "top"
                    } else if (fromPosition < toPosition) {
                        sourceOrgId = "bottom"
                    }
                }
                4 -> {
                    fromPosition = viewHolder.adapterPosition
                    toPosition = target.adapterPosition

                    LogUtils.log("fromPosition=" + fromPosition)
                    LogUtils.log("toPosition=" + toPosition)

                    val start = findPrevDragBoundary(fromPosition)
                    val end = findNextDragBoundary(fromPosition)
                    // 检查边界，移动的本质是位置的交换
                    if (toPosition < start || toPosition > end) {
                        return false
                    }

                    swapItems()
                    // The same post-swap reading applies, so targetDepartment is the dragged
                    // department at its new slot.
                    sourceDepartment = orgItems[fromPosition] as OrgDepartment
                    targetDepartment = orgItems[toPosition] as OrgDepartment
                    orgStructureAdapter.notifyItemMoved(fromPosition, toPosition)
                    if (fromPosition > toPosition) {
                        sourceOrgId = "top"
                    } else if (fromPosition < toPosition) {
                        sourceOrgId = "bottom"
                    }
                }
            }

            return true
        }


        // 数据集交换两个位置的数据
        private fun swapItems() {
            // Adjacent swaps move one row and shift the others by one, keeping their order. From 1
            // to 3, swaps (1,2) and (2,3) put the row at 3 and move rows 2 and 3 up.
            if (fromPosition < toPosition) {
                for (i in fromPosition until toPosition) {
                    Collections.swap(orgItems, i, i + 1)
                }
            } else {
                for (i in fromPosition downTo toPosition + 1) {
                    Collections.swap(orgItems, i, i - 1)
                }
            }
        }

        override fun isLongPressDragEnabled(): Boolean {
            //不需要触发长按事件了，因为这里外面已经激活了长按事件，这里只需要搬动就行了
            return false
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

        }

        /**
         * Only vertical dragging, and only under a LinearLayoutManager. The zero swipe flags make
         * onSwiped unreachable.
         */
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            var dragFlags = 0
            if (recyclerView.layoutManager is LinearLayoutManager) {
                // 两个方向都可以进行拖动
                dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
            }
            return makeMovementFlags(dragFlags, 0)
        }

        /**
         * Runs once when the drag ends. It restores the white background and sends a single
         * request for the whole drag, no matter how many onMove steps happened.
         */
        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            viewHolder.itemView.setBackgroundColor(resources.getColor(R.color.white))

            when (orgType) {
                1 -> {
                    // Member moves go to the presenter with the current level's orgSid and orgId,
                    // the id prefixes of both recorded users, the direction and the full reordered
                    // list.
                    sourceOrgId?.let {
                        if (!departmentPaths.isEmpty()) {
                            // Find org ID from last department path
                            val last = departmentPaths.last()
                            mPresenter.moveUser(orgId ?: "",
                                    last.orgSid,
                                    extractSidPrefix(sourceUser?.userId),
                                    extractSidPrefix(targetUser?.userId), it, orgItems, last.orgId)
                        }
                    }
                }

                // Compares targetDepartment's index among department rows in the snapshot and in
                // the current list. With [A,B,C] dragged so that C is first, C moves from index 2
                // to 0 and moveDept is sent. If it ends where it began, the root level is reloaded
                // instead.
                4 -> {
                    /// 判断原始列表与结果列表中的位置是否相同，相同则跳过执行排序（即归位）
                    val allDepartment = allOrgItems.filter { it.getItemType() == 4 }.map { it as OrgDepartment }.filter {
                        it.id == targetDepartment?.id
                    }
                    val depA = allOrgItems.filter { it.getItemType() == 4 }.map { it as OrgDepartment }.indexOf(allDepartment[0])

                    val currentDepartment = orgItems.filter { it.getItemType() == 4 }.map { it as OrgDepartment }.filter {
                        it.id == targetDepartment?.id
                    }
                    val depB = orgItems.filter { it.getItemType() == 4 }.map { it as OrgDepartment }.indexOf(currentDepartment[0])

                    if (depA != depB) {
                        // 调整位置
                        sourceOrgId?.let {
                            val sourceId = extractSidPrefix(sourceDepartment?.id)
                            val targetId = extractSidPrefix(targetDepartment?.id)

                            mPresenter.moveDept(sourceId, targetId, it, orgItems, tendId ?: "")
                        }
                    } else {
                        // 未调整移动的位置，原样返回（即归位）
                        orgId?.let {
                            loadOrgData(it)
                        }
                    }
                }
            }
        }


        //改变item选中的状态
        override fun onSelectedChanged(holder: RecyclerView.ViewHolder?, actionState: Int) {
            // Greys the row while it is being dragged. clearView turns it white again when the
            // drag ends.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && holder != null) {
                holder.itemView.setBackgroundColor(Color.LTGRAY)
            }
            super.onSelectedChanged(holder, actionState)
        }

    }

    /**
     * 部门层级列表的点击事件
     */
    inner class DepartmentCallbacks : DepartmentPathAdapter.OnDepartmentClickListener {
        /**
         * index is the position of orgId in the breadcrumb. With [company, dept, team] and orgId
         * equal to dept's id, index is 1, so under select type 91 tapping company (position 0)
         * only shows a toast.
         */
        override fun onItemClick(position: Int) {
            val temp = departmentPaths.map { it.orgId }
            val index = temp.indexOf(orgId)
            if (orgPathSelectType == 91 && index > position) {
                // 只能选择目前的所有下属
                showToastById(R.string.contacts_only_select_down)
                return
            }
            // Under 93, tapping any entry other than orgId is refused while orgId is the level
            // shown.
            if (orgPathSelectType == 93 && index != position) {
                if (!departmentPaths.isEmpty()) {
                    val path = departmentPaths.last()
                    if (path.orgId == orgId) {
                        // 只能选择当前部门
                        showToastById(R.string.contacts_only_select_current)
                        return
                    }
                }
            }
            val path = departmentPaths[position]
            when (activityType) {
                // Department-pick mode passes chooseType as is. Other modes map chooseType 4 to 0,
                // as in loadOrgData.
                5 -> mPresenter.loadOrgDepartments(path.orgId, true, chooseType)
                else -> {
                    val searchType = if (chooseType == 4) 0 else chooseType
                    mPresenter.loadOrgStructure(path.orgId, idType, true, searchType)
                }
            }
        }
    }


    /**
     * 列表条目的点击事件处理
     */
    inner class AdapterCallbacks : OrgStructureAdapter.OrgItemActionListener {
        /**
         * Opens the new-department screen for the current level; with an empty breadcrumb nothing
         * happens.
         */
        override fun onSearchClick() {
            if (departmentPaths.isEmpty()) {
                return
            }
            val path = departmentPaths.last()
            startActivity(OrgStructureCreateNewDepartActivity.createIntent(this@OrgStructureActivity, path))
        }


        /**
         * Only users with workStatus "1" can be forwarded to; all others get a refusal toast.
         */
        override fun onPersonActionClick(orgUser: OrgUser, position: Int) {
            if (orgUser.workStatus == "1") {
                forwardContact(orgUser)
            } else {
                showToastById(R.string.contacts_can_not_forwarding)
            }
        }

        /**
         * Opens the member editor in its mode 3 with request code 51, only when a level is loaded
         * and CacheHelper.tendId is non-empty.
         */
        override fun onPersonEditClick(orgUser: OrgUser, position: Int) {
            val tendId = CacheHelper.tendId
            // Opens the editor only when a path is loaded and tendId is present.
            if (!departmentPaths.isEmpty() && !TextUtils.isEmpty(tendId)) {
                val path = departmentPaths.last()
                startActivityForResult(
                        OrgStuctureAddMemberActivity.createIntent(this@OrgStructureActivity, path, tendId!!,
                                3, orgUser.name, orgUser.mobile, orgUser.userOAId), 51
                )
            }
        }

        /**
         * 点击人员
         */
        override fun onPersonClick(orgUser: OrgUser, position: Int) {
            // 查看人员详情
            if (!isMemberClickDisabled) {
                // Missing mobile numbers are passed as "".
                startActivity(BusinessCardActivity.createIntent(
                        this@OrgStructureActivity, MyInfoDTO(orgUser.mobile ?: "", orgUser.mId), orgUser.name))
            }
        }

        /**
         * Under select type 93, departments cannot be opened. Otherwise the create-company button
         * is hidden, since the level below is not the top one, and the department is loaded.
         */
        override fun onDepartmentClick(orgDepartment: OrgDepartment, position: Int, checked: Boolean) {
            // 点击打开部门层级
            // 只能选择当前部门
            when {
                orgPathSelectType == 93 -> showToastById(R.string.contacts_only_select_current)
                else -> {
                    tvManageCompany.visibility = View.GONE
                    loadOrgData(orgDepartment.id)
                }
            }
        }

        /**
         * Only the picker modes forward the check. The id sent depends on idType (1 mId, 2 userId,
         * 3 mobile), a missing value becomes "", and an unknown idType sends "".
         */
        override fun onPersonCheck(orgUser: OrgUser, position: Int, checked: Boolean) {
            if (departmentPaths.size < 0) {
                return
            }
            val path = departmentPaths[departmentPaths.size - 1]
            when (activityType) {
                2, 3 -> {
                    val ids = when (idType) {
                        1 -> orgUser.mId ?: ""
                        2 -> orgUser.userId ?: ""
                        3 -> orgUser.mobile ?: ""
                        else -> ""
                    }
                    mPresenter.setUserChecked2(checked, path.orgId, idType, ids, maxSelectNumber, selectCode)
                }
            }
        }

        /**
         * Select-all passes the current level's orgId both as the level and as the item to check.
         */
        override fun onSelectAllCheck(position: Int, checked: Boolean) {
            if (departmentPaths.size < 0) {
                return
            }
            if (orgPathSelectType == 93) {
                showToastById(R.string.contacts_only_select_current)
                return
            }
            val path = departmentPaths[departmentPaths.size - 1]
            when (activityType) {
                2, 3 -> {
                    mPresenter.setOrgChecked2(checked, path.orgId, idType, path.orgId, maxSelectNumber, selectCode)
                }
            }
        }

        /**
         * Picker modes check the department with idType, and department-pick mode uses chooseType
         * and a fixed 1, both against the current level.
         */
        override fun onDepartmentCheck(orgDepartment: OrgDepartment, position: Int, checked: Boolean) {
            if (orgPathSelectType == 93) {
                showToastById(R.string.contacts_only_select_current)
                return
            }
            if (departmentPaths.size < 0) {
                return
            }
            val path = departmentPaths[departmentPaths.size - 1]
            when (activityType) {
                2, 3 -> mPresenter.setOrgChecked2(checked, path.orgId, idType, orgDepartment.id, maxSelectNumber, selectCode)
                5 -> mPresenter.setOrgDepartmentChecked2(checked, departmentPaths.last().orgId, orgDepartment.id, chooseType, 1, selectCode)
            }
        }

    }

    /**
     * Lets the listener classes open the add-outside-contacts dialog.
     */
    internal fun onAddOutsideContactsClicked() = showAddOutsideContactsDialog()
}
