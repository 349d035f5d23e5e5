/*
 * Lists the group records of one member, identified by the "group_id" and "m_id" extras, through
 * GroupRecordPresenter. showGroupRecords refills the list held by FindByMemberResultAdapter, and
 * errors appear as toasts. The presenter is attached before loadGroupRecord and detached in
 * onDestroy. Taps on a record go to FindByMemberItemClickListener2 together with the group id.
 */
package com.calnovan.hio.ui.chat

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.calnovan.hio.R
import com.calnovan.hio.data.chat.GroupRecord
import com.calnovan.park.base.ui.BaseActivity

class FindByMemberResultActivity : BaseActivity(), GroupRecordView {

    companion object {

        fun newIntent(context: Context, groupId: String, mId: String): Intent =
            Intent(context, FindByMemberResultActivity::class.java).apply {
                putExtra("group_id", groupId)
                putExtra("m_id", mId)
            }
    }

    private val presenterLazy by lazy {
        GroupRecordPresenter()
    }

    /**
     * Shared with the adapter and refilled in place by showGroupRecords.
     */
    private val records = arrayListOf<GroupRecord>()

    private lateinit var adapter: FindByMemberResultAdapter

    override fun getLayoutId() = R.layout.chat_find_by_member_result_activity

    override fun initData() {
        super.initData()
        val groupId = intent.getStringExtra("group_id")
        val mId = intent.getStringExtra("m_id")

        findViewById<RecyclerView>(R.id.mGroupRecyclerView).apply {
            layoutManager = LinearLayoutManager(this@FindByMemberResultActivity)
            // The adapter is kept in the field as well as set on the RecyclerView, so
            // showGroupRecords can call notifyDataSetChanged on it.
            adapter = FindByMemberResultAdapter(records).apply {
                setOnItemClickListener(FindByMemberItemClickListener2(this@FindByMemberResultActivity, groupId))
            }.also {
                this@FindByMemberResultActivity.adapter = it
            }
        }

        // The view is attached before the request, so the results have a view to be shown on.
        presenterLazy.attachView(this)
        presenterLazy.loadGroupRecord(groupId, mId)
    }

    override fun showGroupRecords(list: List<GroupRecord>) {
        records.clear()
        records.addAll(list)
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
