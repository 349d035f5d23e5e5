/*
 * Shows a group's members so the user can pick who joins an audio or video call, with a bottom bar
 * counting picks and a confirm button. createIntent packs the group id, type codes and the
 * preselected and disabled id lists into extras, and initData reads them back under the same keys
 * before anything uses them. initData then hooks up EventBus and the presenter, requests members
 * and builds the adapter over memberList. The presenter answers through showMembers or showError,
 * a GroupEvent reloads the list, and onDestroy undoes both registrations.
 */
package com.calnovan.hio.ui.audio

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import com.calnovan.hio.R
import com.calnovan.hio.event.GroupEvent
import com.calnovan.hio.ui.audio.model.AudioListItem
import com.calnovan.park.base.ui.BaseActivity
import kotlinx.android.synthetic.main.audio_group_member_activity.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Desc 发起音视频 -> 选择群成员
 */
class AudioGroupMemberActivity : BaseActivity(), AudioGroupSelectView {

    /**
     * Created on first use; initData attaches this activity as its view and onDestroy detaches it.
     */
    private val mPresenter: AudioGroupSelectPresenterImpl by lazy {
        AudioGroupSelectPresenterImpl()
    }

    private lateinit var mAdapter: CloudContentAdapter

    /**
     * The one list instance the adapter holds; showMembers refills it in place so the adapter sees
     * the new rows.
     */
    private val memberList = ArrayList<AudioListItem>()

    internal lateinit var groupId: String

    internal var selectedIds: ArrayList<String>? = null

    internal var disableIds: ArrayList<String>? = null

    internal var meetingType: Int = 0

    internal var chatType: Int = 0

    internal var type: Int = 0

    internal var tendId: String? = null

    companion object {
        /**
         * Keys written here must match the reads in initData. FLAG_ACTIVITY_NEW_TASK lets a caller
         * start this screen from a context that is not an activity.
         */
        fun createIntent(
            context: Context,
            chatType: Int,
            meetingType: Int,
            type: Int,
            groupId: String,
            selectedIds: ArrayList<String>? = null,
            disableIds: ArrayList<String>? = null,
            tendId: String? = null
        ): Intent {
            return Intent(context, AudioGroupMemberActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putStringArrayListExtra("selectedIds", selectedIds)
                .putStringArrayListExtra("disableIds", disableIds)
                .putExtra("groupId", groupId)
                .putExtra("chatType", chatType)
                .putExtra("meetingType", meetingType)
                .putExtra("type", type)
                .putExtra("tendId", tendId)
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.audio_group_member_activity
    }

    private fun initBottomView() {

        // The count is preselected plus disabled ids, with a missing list counting as 0: 3
        // selected and 2 disabled show 5, and both null show 0.
        if (selectedIds == null && disableIds == null) {
            mChooseContactBottomText.text = getString(R.string.audio_group_choose_selected_member, 0)
        } else {
            var sum = selectedIds?.size ?: 0
            sum += (disableIds?.size ?: 0)

            mChooseContactBottomText.text =
                    getString(R.string.audio_group_choose_selected_member, sum)
        }

        rlPrivewSelected.setOnClickListener(NoOpClickListener)

        mChooseContactEnsureBt.setOnClickListener(ConfirmClickListener(this))
    }


    override fun initData() {
        super.initData()

        EventBus.getDefault().register(this)
        mPresenter.attachView(this)

        selectedIds = intent.getStringArrayListExtra("selectedIds")
        disableIds = intent.getStringArrayListExtra("disableIds")

        groupId = intent.getStringExtra("groupId")

        meetingType = intent.getIntExtra("meetingType", 0)

        chatType = intent.getIntExtra("chatType", 0)

        type = intent.getIntExtra("type", 0)

        tendId = intent.getStringExtra("tendId")

        mPresenter.loadMembers(groupId)

        mChooseContactEnsureBt.isEnabled = false

        mGroupMemberLists.layoutManager = LinearLayoutManager(this)
        // When an extra is absent, the adapter gets its own fresh empty list while the field stays
        // null.
        mAdapter = CloudContentAdapter(memberList, selectedIds ?: ArrayList(), disableIds ?: ArrayList())
        mGroupMemberLists.adapter = mAdapter
        mAdapter.setListener(GroupMemberSelectListener(this))

        initBottomView()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Balances the register call in initData so the bus keeps no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this)

        mPresenter.detachView()
    }

    /**
     * 如果成员列表有发生改变，重新加载
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupChangeEvent(event: GroupEvent) {
        // Any GroupEvent triggers a reload, whichever group it concerns; results come back through
        // showMembers.
        mPresenter.loadMembers(groupId)
    }

    override fun showMembers(memberLists: List<AudioListItem>, count: Int) {
        // The title uses the count the presenter passes, not the size of memberLists. mAdapter
        // must already be assigned by initData before this runs.
        mGroupMemberTitle.setTitleText(resources.getString(R.string.audio_group_choose_member_title, count))
        memberList.clear()
        memberList.addAll(memberLists)
        mAdapter.notifyDataSetChanged()
    }

    override fun showError(error: String) {
        showToast2(error)
    }


}
