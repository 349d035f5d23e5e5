/*
 * Lets the user view and change a company's outside master and share users, held in one flat
 * managers list shown by OutsideManagerAdapter. Rows with shareType 2 form the master section and
 * shareType 1 the shares section; permissionItemType 3 marks a placeholder row with no user, and 4
 * marks a person row. The list is built from the intent's MyCompanyInfo. A finished org-structure
 * selection makes the presenter load the chosen users into showSelectedUsers, and presenter
 * results return through showUserInfo or showUserList.
 */
package com.calnovan.hio.ui.contacts

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import com.calnovan.hio.R
import com.calnovan.hio.data.entity.OutSideMangers
import com.calnovan.hio.data.user.MyCompanyInfo
import com.calnovan.hio.data.user.User
import com.calnovan.hio.event.ChatEvent
import com.calnovan.hio.event.OrgStructureEvent
import com.calnovan.park.base.ui.BaseActivity
import kotlinx.android.synthetic.main.contacts_outside_permission_setting_activity.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OutsidePermissionSettingActivity : BaseActivity(), ContactsMemberView {

    companion object {
        fun createIntent(context: Context, info: MyCompanyInfo?): Intent {
            val intent = Intent(context, OutsidePermissionSettingActivity::class.java)
            // initData reads this extra back with a non-null cast, so it throws if info was null.
            intent.putExtra("company", info)
            return intent
        }
    }

    val presenter by lazy {
        ContactsManagePresenter()
    }

    override fun showErrorMessage(message: String) {
        showToast2(message)
    }

    override fun initData() {
        super.initData()
        presenter.attachView(this)
        EventBus.getDefault().register(this)
        companyInfo = intent.getSerializableExtra("company") as MyCompanyInfo
        initRecyclerView()
        refreshList()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageCountEvent(event: OrgStructureEvent) {
        // Only the select-finish type triggers loading the chosen users; other OrgStructureEvent
        // types are ignored.
        if (event.type == OrgStructureEvent.getSelectFinishType())
            presenter.loadSelectedUsers()
    }

    override fun getLayoutId(): Int {
        return R.layout.contacts_outside_permission_setting_activity
    }

    /**
     * 显示对外管理人员的user
     */
    override fun showUserInfo(s: String?, masterUser: User) {
        s?.let {
            showToast2(it)
        }
        // With no master person row, the master is inserted at index 1, right after the master
        // placeholder that refreshList adds first; otherwise every such row takes the master's
        // avatar, name and uid as sid.
        val list = managers.filter { it.shareType == 2 && it.permissionItemType == 4 }
        if (list.isEmpty()) {
            managers.add(1, OutSideMangers(masterUser.name, masterUser.mId, masterUser.uid, masterUser.avatarUrl, 2, 4))
        } else {
            list.forEach {
                it.headerUrl = masterUser.avatarUrl
                it.name = masterUser.name
                it.sid = masterUser.uid
            }
        }
        adapter.notifyDataSetChanged()
        EventBus.getDefault().post(ChatEvent("CHANGE_OUTSIDE_MASTER", null))
    }

    override fun showUserList(s: String?, mapData: List<User>) {
        s?.let {
            showToast2(it)
        }
        // Rebuilds the shares section: all shareType 1 rows, including their placeholder, are
        // removed and a new placeholder is appended; then each user whose uid is not a
        // master-section sid is appended. Example: [placeholder, master u1, placeholder, share s2]
        // with mapData [u1, u3] becomes [placeholder, master u1, placeholder, u3].
        val list = managers.filter { it.shareType == 1 }
        managers.removeAll(list)
        managers.add(OutSideMangers(null, null, null, null, 1, 3))
        val sharesList = managers.filter { it.shareType == 2 }.map { it.sid }
        val users = mapData.filter {
            !sharesList.contains(it.uid)
        }
        users.forEach {
            managers.add(OutSideMangers(it.name, it.mId, it.uid, it.avatarUrl, 1, 4))
        }
        adapter.notifyDataSetChanged()
        EventBus.getDefault().post(ChatEvent("CHANGE_OUTSIDE_MASTER", null))
    }

    val managers = mutableListOf<OutSideMangers>()
    private lateinit var adapter: OutsideManagerAdapter
    var companyInfo: MyCompanyInfo? = null
    internal var mode: String? = null

    private fun initRecyclerView() {
        recyclerViewPermission.layoutManager = LinearLayoutManager(this)
        adapter = OutsideManagerAdapter(managers)
        recyclerViewPermission.adapter = adapter
        adapter.setListener(OutsidePermissionSettingCallback(this))

    }

    /**
     * Builds the rows in order: master placeholder, the manager as a master person, shares
     * placeholder, then each share; stored copies get their section and item types overwritten,
     * and missing data leaves only placeholders.
     */
    private fun refreshList() {
        managers.clear()
        managers.add(OutSideMangers(null, null, null, null, 2, 3))
        companyInfo?.managers?.let {
            managers.add(it.copy(shareType = 2, permissionItemType = 4))
        }
        managers.add(OutSideMangers(null, null, null, null, 1, 3))
        companyInfo?.shares?.forEach {
            managers.add(it.copy(shareType = 1, permissionItemType = 4))
        }
        adapter.notifyDataSetChanged()
    }


    /**
     * The else branch handles any mode other than "SELECT_SHARES"; the adapter's master and share
     * clicks set the mode.
     */
    override fun showSelectedUsers(mapData: List<User>) {
        when (mode) {
            "SELECT_SHARES" -> {
                // 新添加的联系人
                val needChecks = mapData.map { it.mId }.toMutableList()
                val shares = managers.filter { it.shareType == 2 }.map { it.imUserId }.filter {
                    needChecks.contains(it)
                }
                needChecks.removeAll(shares)
                // Any current share whose imUserId is no longer selected is flagged, and its esId
                // is sent for deletion. Example: shares a and b with selection a and c flag b.
                companyInfo?.shares?.forEach {
                    if (!needChecks.contains(it.imUserId)) {
                        it.deleteState = true
                    }
                }
                val deleteShareIds = companyInfo?.shares?.filter {
                    it.deleteState
                }?.map {
                    it.esId
                }
                presenter.changeOutsideShares2(mapData, needChecks.filterNotNull(), deleteShareIds?.filterNotNull(), userId = companyInfo?.tendId, orgId = companyInfo?.sid)
            }
            else -> {
                // An empty selection, or a first user whose mId equals companyInfo's mId, sends
                // nothing; only the first user is used.
                if (mapData.isEmpty()) {
                    return
                }
                val first = mapData.first()
                if (first.mId == companyInfo?.mId) {
                    return
                }
                presenter.changeOutsideMaster2(first, userId = companyInfo?.tendId, orgId = companyInfo?.sid)
            }
        }
    }
}
