/*
 * Screen that shows and edits one group chat's settings, for the group id passed in the "group_id"
 * extra. initData registers for EventBus events, schedules a group sync, sets up the member grid
 * and photo cropper, then attaches the presenter and asks it to load the settings and members. The
 * presenter answers through the GroupSettingView methods: showGroupSetting wires the controls,
 * with extra ones for the owner, and showMember fills the grid. EventBus events and activity
 * results trigger reloads, camera and gallery results go through PhotoCropper into changeAvatar,
 * and onDestroy unregisters and detaches.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.hio.common.utils.FileSelectCallback
import com.calnovan.hio.widget.dialog.OnChoosePictureListener
import java.io.File
import android.net.Uri
import com.calnovan.hio.AppInfo
import com.calnovan.hio.ui.user.SingleEditActivity
import com.calnovan.hio.ui.contacts.BusinessCardActivity
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.view.View
import android.widget.CompoundButton

import com.calnovan.hio.R
import com.calnovan.hio.common.utils.AvatarLoader
import com.calnovan.hio.common.utils.PhotoCropper
import com.calnovan.hio.data.chat.GroupMemberItem
import com.calnovan.hio.data.chat.GroupSetting
import com.calnovan.hio.data.chat.GroupSettingMember
import com.calnovan.hio.event.GroupEvent
import com.calnovan.hio.event.OrgStructureEvent
import com.calnovan.hio.service.SyncScheduler
import com.calnovan.hio.ui.contacts.ContactsSelectActivity
import com.calnovan.hio.widget.dialog.DialogChoosePictureFragment
import com.calnovan.hio.widget.dialog.DialogDeleteFragment
import com.calnovan.hio.widget.dialog.OnDeleteListener
import com.calnovan.park.base.ui.BaseActivity
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.Permission

import java.util.UUID

import kotlinx.android.synthetic.main.chat_group_setting_activity.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GroupSettingActivity : BaseActivity(), GroupSettingView {

    /**
     * Created by PresenterFactory2 on first access, which happens in initData at attachView.
     */
    internal val mPresenter: ChatPresenter2 by lazy(PresenterFactory2)

    // Params
    internal lateinit var groupId: String

    private lateinit var mAdapter: GroupCreateAdapter
    /**
     * The adapter holds this same list instance, so showMember clears and refills it in place
     * instead of replacing it.
     */
    private val members = ArrayList<GroupMemberItem>()

    /**
     * Set to a new random value each time contact selection opens; onMemberChanged reloads only
     * for events carrying this code, so events meant for other screens are ignored.
     */
    private var requestCode: Int = 0
    /**
     * Copied from the settings in showGroupSetting and passed on to the member list; false until
     * the first settings arrive.
     */
    internal var isOwner: Boolean = false
    /**
     * Passed to both the member list and the contact picker; it stays 0 until showGroupSetting
     * runs.
     */
    private var maxGroupMember: Int = 0

    // System API
    internal lateinit var sysPhotoCropper: PhotoCropper

    override fun getLayoutId() = R.layout.chat_group_setting_activity

    override fun initData() {
        super.initData()
        // Paired with the unregister in onDestroy; EventBus throws if the same subscriber is
        // registered twice.
        EventBus.getDefault().register(this)
        groupId = intent.getStringExtra("group_id")
        SyncScheduler.updateGroup(groupId, true)

        // Initialize recycler view
        val linearLayoutManager = GridLayoutManager(this, 6)
        mAdapter = GroupCreateAdapter(members, GroupMemberItemClickHandler(this))
        mGroupSettingRecyclerView.layoutManager = linearLayoutManager
        mGroupSettingRecyclerView.setHasFixedSize(true)
        mGroupSettingRecyclerView.isNestedScrollingEnabled = false
        mGroupSettingRecyclerView.adapter = mAdapter

        // Must exist before any result reaches the else branch of onActivityResult or before the
        // avatar dialog is used.
        sysPhotoCropper = PhotoCropper(this, GroupSettingCallback())


        // The view is attached first, so the callbacks from the two loads below have a view to
        // reach.
        mPresenter.attachView(this)
        mPresenter.loadSetting(groupId)
        mPresenter.loadMembers(groupId)
    }

    /**
     * Runs on every settings load, so all listeners are set again each time from the latest
     * GroupSetting.
     */
    override fun showGroupSetting(groupSetting: GroupSetting) {
        mGroupSettingSearchFile.setOnClickListener(OpenFindFileClickListener())
        mGroupSettingPicture.setOnClickListener(PictureAndVideoClickListener())
        mGroupSettingSearchContent.setOnClickListener(FindContentClickListener())

        isOwner = groupSetting.isOwner
        maxGroupMember = groupSetting.maxGroupMember
        // Only the owner gets the name-edit and avatar click listeners, the destroy-group label
        // and the change-owner row; for other members the rows are hidden and the name arrow is
        // off.
        if (groupSetting.isOwner) {
            mGroupSettingGroupName.setArrowVisibility(true)
            mGroupSettingGroupName.setOnClickListener(GroupNameEditClickListener())
            mGroupSettingAvatarView.setOnClickListener(GroupSettingFinishListener())
            mGroupSettingExitGroupView.text = getString(R.string.chat_setting_destroy_group)
            mGroupSettingChangeOwnerLine.visibility = View.VISIBLE
            mGroupSettingChangeOwner.visibility = View.VISIBLE
            mGroupSettingChangeOwner.setOnClickListener(com.calnovan.hio.ui.chat.GroupMemberAddClickListener(this))
        } else {
            mGroupSettingChangeOwnerLine.visibility = View.GONE
            mGroupSettingChangeOwner.visibility = View.GONE
            mGroupSettingGroupName.setArrowVisibility(false)
        }
        mGroupSettingGroupMember.setOnClickListener(GroupMemberListClickListener())
        mGroupSettingAnnouncement.setOnClickListener(GroupAnnouncementClickListener())
        mTitleBar.setTitleText(groupSetting.groupName)
        mGroupSettingGroupName.setInfoText(groupSetting.groupName)
        val top = groupSetting.isTop
        val disturb = groupSetting.isDisturb
        mGroupSettingTop.isChecked = top
        mGroupSettingNotDisturb.isChecked = disturb
        // The listeners are attached after isChecked is assigned, so setting the initial state on
        // first display does not call the presenter.
        mGroupSettingTop.setOnCheckedChangeListener(GroupSwitchCheckListener())
        mGroupSettingNotDisturb.setOnCheckedChangeListener(GroupSettingCheckListener())
        mGroupSettingClearRecord.setOnClickListener(GroupSettingClickListener())
        // The dialog type depends on ownership: 5 for the owner, 1 for other members.
        mGroupSettingExitGroupView.setOnClickListener { showExitGroupDialog(if(groupSetting.isOwner) 5 else 1) }
        AvatarLoader.load(this, mGroupSettingAvatarView, groupSetting.avatarUrl)
    }

    /**
     * Confirming the dialog calls exitGroup2, and the presenter answers with exitGroupSuccess,
     * which closes the screen.
     */
    private fun showExitGroupDialog(type: Int) {
        val dialogFragment = DialogDeleteFragment.createInstance(type)
        dialogFragment.setOnDeleteListener(ExitGroupDeleteListener())
        dialogFragment.show(supportFragmentManager, "exit_group")
    }

    internal fun showClearRecordDialog() {
        val dialogFragment = DialogDeleteFragment.createInstance(2)
        dialogFragment.setOnDeleteListener(ClearRecordDeleteListener())
        dialogFragment.show(supportFragmentManager, "clear_record")
    }

    internal fun showChoosePictureDialog() {
        val dialogFragment = DialogChoosePictureFragment.createInstance()
        dialogFragment.setOnChoosePictureListener(ChoosePictureListener())
        dialogFragment.show(supportFragmentManager, "choose_picture")
    }

    /**
     * AndPermission asks for the permissions at runtime; granting opens the camera and denying
     * shows the denied list as a toast.
     */
    private fun requestPermission(vararg permissions: String) {
        AndPermission.with(this)
                .runtime()
                .permission(*permissions)
                .onGranted(PermissionGrantedAction())
                .onDenied(PermissionDeniedAction<List<String>>())
                .start()
    }

    override fun showMember(groupMember: GroupSettingMember) {
        // The count label uses currentCount from the response and not the size of userList.
        mGroupSettingGroupMember.setInfoText("${groupMember.currentCount}")
        members.clear()
        members.addAll(groupMember.userList)
        mAdapter.notifyDataSetChanged()
        dismissLoading()
    }
    /**
     * Only confirms the cleared record with a toast and hides loading; the member grid is not
     * reloaded here.
     */
    override fun refreshMembers() {
        showToastById(R.string.chat_setting_clear_record_success)
        dismissLoading()
    }

    override fun exitGroupSuccess() {
        dismissLoading()
        finish()
    }

    override fun showContactsSelect() {
        // The UUID hash can be any Int, negative ones included; the same value goes to the picker
        // and comes back as event.code in onMemberChanged.
        requestCode = UUID.randomUUID().hashCode()
        startActivity(ContactsSelectActivity.buildIntent(this@GroupSettingActivity,1, 2, maxGroupMember, requestCode))
    }

    override fun showLoading() {
        showLoading(null)
    }

    override fun dismissLoading() {
        dismissLoading2()
    }

    override fun showError(msg: String) {
        dismissLoading()
        showToast(msg)
    }

    override fun showNotice(avatarUrl: String) {

        AvatarLoader.load(this, mGroupSettingAvatarView, avatarUrl)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemberChanged(event: OrgStructureEvent) {
        // Both the event type and the request code must match, e.g. code 42 reloads only while
        // requestCode is 42.
        if (event.type == OrgStructureEvent.memberKey && requestCode == event.code) {
            mPresenter.loadMembers(groupId)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupChanged(event: GroupEvent) {
        if (event.groupId == groupId) {
            // Events for other groups are ignored. When memberCount is 2, only the name is
            // updated, and a null name is shown as empty text; 5 reloads settings and members; any
            // other value does nothing.
            when(event.memberCount){
                2 -> {
                    mGroupSettingGroupName.setInfoText(event.name?:"")
                    mTitleBar.setTitleText(event.name?:"")
                }
                5 -> {
                    mPresenter.loadSetting(groupId)
                    mPresenter.loadMembers(groupId)
                }
            }
        }
    }

    /**
     * Unregistering here ends the EventBus delivery, and detaching the presenter stops it from
     * calling back into a destroyed screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        mPresenter.detachView()
    }

    /**
     * ************************************ ClickListener ***********************************
     */

    inner class GroupSwitchCheckListener : CompoundButton.OnCheckedChangeListener {
        /**
         * Each switch toggles its own flag only.
         */
        override fun onCheckedChanged(p0: CompoundButton?, check: Boolean) {
            // The new checked value is not passed on; each change calls toggleTop with only the
            // group id.
            mPresenter.toggleTop(groupId)
        }

    }

    inner class GroupSettingCheckListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(p0: CompoundButton?, check: Boolean) {
            // Like the top switch, it sends only the group id and leaves it to the presenter to
            // flip the do-not-disturb flag.
            mPresenter.toggleDisturb(groupId)
        }
    }

    /**
     * 打开群公告界面
     */
    inner class GroupAnnouncementClickListener : View.OnClickListener {
        override fun onClick(p0: View?) {
            startActivity(AnnouncementActivity.createIntent(this@GroupSettingActivity, groupId))
        }
    }

    /**
     * 打开文件查询界面
     */
    inner class OpenFindFileClickListener : View.OnClickListener {
        override fun onClick(p0: View?) {
            startActivity(FindFileActivity.buildIntent(this@GroupSettingActivity, groupId))
        }
    }

    /**
     * 跳转图片，视频查询
     */
    inner class PictureAndVideoClickListener : View.OnClickListener {
        override fun onClick(p0: View?) {
            startActivity(PictureAndVideoActivity.createIntent(this@GroupSettingActivity, groupId))
        }
    }

    /**
     * 聊天内容查找
     */
    inner class FindContentClickListener : View.OnClickListener {
        override fun onClick(p0: View?) {
            startActivity(FindContentActivity.buildIntent(this@GroupSettingActivity, groupId, AppInfo.groupChatType))
        }

    }

    /**
     * 点击查询群成员
     */
    inner class GroupMemberListClickListener : View.OnClickListener {
        override fun onClick(p0: View?) {
            // request 1: the list answers RESULT_OK once a member was removed there, and the count is loaded again
            startActivityForResult(GroupMemberActivity.createIntent(this@GroupSettingActivity, groupId, isOwner, maxGroupMember), 1)
        }

    }

    /**
     * 点击添加群成员
     */
    inner class GroupMemberAddClickListener : View.OnClickListener {
        override fun onClick(p0: View?) {
            showContactsSelect()
        }

    }

    /**
     * Code 1 reloads members only on RESULT_OK, code 2 reloads settings and members whatever the
     * result, and any other code goes to the photo cropper, so the cropper's own request codes
     * must not be 1 or 2.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            1 -> {
                if (resultCode == Activity.RESULT_OK) {
                    mPresenter.loadMembers(groupId)
                }
            }
            2 -> {
                mPresenter.loadSetting(groupId)
                mPresenter.loadMembers(groupId)
            }
            else -> sysPhotoCropper.onActivityResult(requestCode, resultCode, data)
        }

    }

    /**
     * 设置页面的一些点击事件
     */
    inner class GroupSettingClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // Only the clear-record view id is handled; other views sharing this listener do
            // nothing.
            when (v.id) {
                R.id.mGroupSettingClearRecord -> showClearRecordDialog() // 弹出dialog提示用户

            }
        }
    }

    /**
     * 编辑名字
     */
    inner class GroupNameEditClickListener : View.OnClickListener {
        override fun onClick(p0: View?) {
            // The current label and value of the name row are sent to the editor together with the
            // group id.
            startActivity(SingleEditActivity.createIntent(this@GroupSettingActivity, 5, mGroupSettingGroupName.getInfoNameText(), mGroupSettingGroupName.getInfoText(),
                    groupId))
        }
    }

    /**
     * 点击头像选择图片
     */
    inner class GroupSettingFinishListener : View.OnClickListener {
        override fun onClick(p0: View?) {
            showChoosePictureDialog()
        }

    }

    /**
     * 退出群事件
     */
    inner class ExitGroupDeleteListener : OnDeleteListener {

        override fun onDelete() {
            mPresenter.exitGroup2(groupId)
        }

    }

    /**
     * 清空记录
     */
    inner class ClearRecordDeleteListener : OnDeleteListener {

        override fun onDelete() {
            mPresenter.deleteRecord2(groupId)
        }
    }

    /**
     * 选择图片：拍照或相册
     */
    inner class ChoosePictureListener : OnChoosePictureListener {

        /**
         * The camera waits for the CAMERA and storage permissions through requestPermission; the
         * album opens right away.
         */
        override fun onClickCamera() {
            requestPermission(Permission.CAMERA, Permission.WRITE_EXTERNAL_STORAGE)
        }

        override fun onClickAlbum() {
            sysPhotoCropper.openGallery()
        }
    }

    /**
     * 权限已授予，打开相机
     */
    inner class PermissionGrantedAction : Action<List<String>> {

        override fun onAction(data: List<String>) {
            // Runs only once every requested permission is granted, then hands over to
            // PhotoCropper to take the photo.
            sysPhotoCropper.takePhoto()
        }
    }

    /**
     * 权限被拒绝
     */
    inner class PermissionDeniedAction<T> : Action<T> {

        override fun onAction(data: T) {
            // The data for a denial is the list of denied permissions, so the toast shows that
            // list's string form.
            showToast(data.toString())
        }
    }

    /**
     * TakePicture
     */
    inner class GroupSettingCallback : FileSelectCallback {

        /**
         * A file path is turned into a file Uri, so both selection paths reach changeAvatar in the
         * same form.
         */
        override fun onPathSelected(path: String) {
            mPresenter.changeAvatar(groupId, Uri.fromFile(File(path)))
        }

        override fun onUriSelected(uri: Uri) {
            mPresenter.changeAvatar(groupId, uri)
        }
    }

    companion object Launcher {

        /**
         * The extra key has to match the "group_id" that initData reads.
         */
        fun createIntent(context: Context, groupId: String): Intent {
            val intent = Intent(context, GroupSettingActivity::class.java)
            intent.putExtra("group_id", groupId)
            return intent
        }

    }
}
