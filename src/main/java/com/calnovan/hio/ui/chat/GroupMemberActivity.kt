/*
 * Lists a group's members, either for management or, depending on the type extra, for choosing one
 * member for an at-mention or as the new owner, with the current user filtered out. initData reads
 * the extras, sets up the adapter and swipe handling, attaches the presenter and requests the
 * members. Presenter callbacks refill the list and subtitle and close the loading indicator. The
 * delete and change-owner dialogs are reached through companion functions that give the listener
 * classes access to private members. A removal reloads the list; a successful operation, or a back
 * press after resultChanged was set, returns RESULT_OK.
 */
package com.calnovan.hio.ui.chat

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import com.calnovan.hio.R
import com.calnovan.hio.data.chat.GroupUser
import com.calnovan.hio.widget.SwipeItemLayout
import com.calnovan.hio.widget.dialog.DialogConfirmFragment
import com.calnovan.hio.widget.dialog.DialogDeleteFragment
import com.calnovan.park.base.ui.BaseActivity
import com.calnovan.park.base.utils.AccountHelper
import kotlinx.android.synthetic.main.chat_group_member_activity.*

class GroupMemberActivity : BaseActivity(), GroupMemberView {

    private lateinit var mAdapter: GroupMemberAdapter

    // Set through setResultChanged and read only in onBackPressed, where it decides whether the
    // caller is told to reload.
    private var resultChanged = false

    // 群ID
    internal var groupId: String? = null
    // 作用 0 - 群管理 1- @功能 2-移交创建者
    internal var type = 0
    private var showPersonDetailInfo = false

    // Handed to the adapter as the same instance, so showMembers must clear and refill it rather
    // than replace it.
    private val members = ArrayList<GroupUser>()
    internal val mPresenter: GroupMemberPresenter by lazy(memberPresenter)

    companion object {

        // isManager decides whether remove buttons can appear; type defaults to 0 (management),
        // and the detail flag defaults to off.
        fun createIntent(context: Context, groupId: String?, isManager: Boolean, type: Int = 0, showPersonDetailInfoEnable: Boolean = false): Intent {
            val intent = Intent(context, GroupMemberActivity::class.java)
            intent.putExtra("group_id", groupId)
            intent.putExtra("is_manager", isManager)
            intent.putExtra("type", type)
            intent.putExtra("showPersonDetailInfoEnable", showPersonDetailInfoEnable)
            return intent
        }

        // These companion functions let classes outside this one read or change its private state
        // and open its private dialogs.
        internal fun setResultChanged(activity: GroupMemberActivity, changed: Boolean) {
            activity.resultChanged = changed
        }

        // A null groupId becomes an empty string before the dialog is built.
        internal fun showDeleteDialog(activity: GroupMemberActivity, groupId: String?, item: GroupUser, position: Int) =
                activity.showDeleteDialog(groupId ?: "", item, position)

        internal fun showChangeOwnerDialog(activity: GroupMemberActivity, groupId: String, userId: String, name: String) =
                activity.showChangeOwnerDialog(groupId, userId, name)

        internal fun isShowPersonDetailInfo(activity: GroupMemberActivity): Boolean = activity.showPersonDetailInfo
    }


    override fun initData() {
        super.initData()
        groupId = intent.getStringExtra("group_id")
        val isManager = intent.getBooleanExtra("is_manager", false)
        type = intent.getIntExtra("type", 0)
        showPersonDetailInfo = intent.getBooleanExtra("showPersonDetailInfoEnable", false)
        // Type 0 keeps the title set by the layout.
        when(type){
            1-> mTitleBar.setTitleText(getString(R.string.chat_group_at_title))
            2-> mTitleBar.setTitleText(getString(R.string.chat_group_change_owner_title))
        }

        mAdapter = GroupMemberAdapter(members, isManager)
        mAdapter.setOnItemChildClickListener(MemberItemClickListener(this))

        mGroupRecyclerView.layoutManager = LinearLayoutManager(this)
        mGroupRecyclerView.adapter = mAdapter
        mGroupRecyclerView.addOnItemTouchListener(SwipeItemLayout.OnSwipeItemTouchListener(this))

        mPresenter.attachView(this)
        // groupId is passed on as read, even when the extra was missing and it is null.
        mPresenter.searchMembers(groupId)

        mTitleBar.setBackListener(BackPressListener(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.chat_group_member_activity
    }

    // For type 1 or 2, a list of 5 members that includes the current user shows 4 rows and a
    // subtitle count of 4; type 0 shows all 5.
    override fun showMembers(list: List<GroupUser>) {
        this.members.clear()
        when (type) {
            1, 2 -> {
                // 移交管理员,过滤自己
                val items = ArrayList<GroupUser>()
                for (member in list) {
                    if (member.user.mId != AccountHelper.currentUserId()) {
                        items.add(member)
                    }
                }
                this.members.addAll(items)
            }
            else -> this.members.addAll(list)
        }
        mAdapter.notifyDataSetChanged()
        mTitleBar.setSubTitleText(getString(R.string.chat_group_member_sub_title, this.members.size))
        dismissLoading2()
    }

    // Instead of dropping the row locally, the whole list is fetched again, so positions and the
    // count come from the server.
    override fun onMemberRemoved(mId: String) {
        dismissLoading2()
        // 删除成功,刷新数据,重写加载群成员
        mPresenter.searchMembers(groupId)
    }

    // A successful operation closes the screen at once with RESULT_OK; a failure keeps it open and
    // only shows the message.
    override fun onOperationResult(isSuccess: Boolean, msg: String) {
        dismissLoading2()
        if (isSuccess) {
            setResult(RESULT_OK)
            finish()
        } else {
            showToast2(msg)
        }
    }

    override fun showRemoveError(msg: String?) {
        dismissLoading2()
        // A null message turns into an empty toast rather than a crash.
        showToast2(msg ?: "")
    }

    override fun showError(msg: String) {
        showToast2(msg)
    }

    // super is not called; the screen always finishes here, and RESULT_OK is set only when
    // something changed.
    override fun onBackPressed() {
        if (resultChanged) {
            setResult(RESULT_OK)
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }


    private fun showChangeOwnerDialog(groupId: String, userId: String, name: String) {
        val confirmFragment = DialogConfirmFragment.createInstance(getString(R.string.chat_group_change_owner_confirm, name))
        confirmFragment.setOnConfirmListener(OwnerConfirmListener(this, groupId, userId))
        confirmFragment.show(supportFragmentManager, "chang_owner")
    }

    private fun showDeleteDialog(groupId: String, item: GroupUser, position: Int) {
        val dialogFragment = DialogDeleteFragment.createInstance(3)
        dialogFragment.setOnDeleteListener(MemberDeleteListener(this, groupId, item))
        dialogFragment.show(supportFragmentManager, "delete_group_member")
    }

}
