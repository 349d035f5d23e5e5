/*
 * Lists the group's members through GroupMemberPresenter2. Results arrive through showMembers,
 * which refills the list that FindByMemberAdapter holds, or through showError as a toast. The
 * presenter is attached before loadMembers and detached in onDestroy.
 */
package com.calnovan.hio.ui.chat

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.calnovan.hio.R
import com.calnovan.hio.data.chat.GroupUser
import com.calnovan.park.base.ui.BaseActivity

/**
 * Lists the members of the group group_id. Clicking a member is handled by FindByMemberItemClickListener
 * with the group id.
 */
class FindByMemberActivity : BaseActivity(), ChatMembersView {

    companion object {

        fun newIntent(context: Context, groupId: String): Intent =
            Intent(context, FindByMemberActivity::class.java).apply {
                putExtra("group_id", groupId)
            }
    }

    private val presenterLazy by lazy {
        GroupMemberPresenter2()
    }

    /**
     * This list instance is shared with the adapter; it is refilled in place, never replaced.
     */
    private val members = arrayListOf<GroupUser>()

    private lateinit var adapter: FindByMemberAdapter

    override fun getLayoutId() = R.layout.chat_find_by_member_activity

    override fun initData() {
        super.initData()
        val groupId = intent.getStringExtra("group_id")

        findViewById<RecyclerView>(R.id.mGroupRecyclerView).apply {
            layoutManager = LinearLayoutManager(this@FindByMemberActivity)
            // The new adapter is set on the RecyclerView and also kept in the field, so
            // showMembers can notify it after the list changes.
            adapter = FindByMemberAdapter(members).apply {
                setOnItemClickListener(FindByMemberItemClickListener(this@FindByMemberActivity, groupId))
            }.also {
                this@FindByMemberActivity.adapter = it
            }
        }

        // Attaching first gives the presenter a view for loadMembers to report to.
        presenterLazy.attachView(this)
        presenterLazy.loadMembers(groupId)
    }

    override fun showMembers(list: List<GroupUser>) {
        members.clear()
        members.addAll(list)
        adapter.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenterLazy.detachView()
    }

    override fun showError(msg: String) {
        showToast2(msg)
    }

}
