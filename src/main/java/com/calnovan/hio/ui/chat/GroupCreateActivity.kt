/*
 * Runs the screen that creates a group chat. initData registers with the event bus, attaches the
 * presenter, sets up a six-column member grid and asks the presenter for the create info, which
 * comes back through showGroupCreate to refill the members and counts. Member menu choices open
 * contact selection or the member screen, and each triggers a reload when it finishes: contact
 * selection through an event whose code matches the random sessionId, the manage screen through
 * RESULT_OK on request 1. Avatar picking goes through a chooser dialog, a permission request and
 * the PhotoCropper, which receives every activity result except request 1. On success the screen
 * opens the new chat, passing along any message text, and finishes.
 */
package com.calnovan.hio.ui.chat

import android.content.Context
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.text.TextUtils
import com.calnovan.hio.AppInfo
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.AvatarLoader
import com.calnovan.hio.common.utils.PhotoCropper
import com.calnovan.hio.data.chat.GroupCreate
import com.calnovan.hio.data.chat.GroupMemberItem
import com.calnovan.hio.event.OrgStructureEvent
import com.calnovan.hio.ui.contacts.ContactsSelectActivity
import com.calnovan.hio.widget.dialog.DialogChoosePictureFragment
import com.calnovan.park.base.ui.BaseActivity
import com.yanzhenjie.permission.AndPermission
import kotlinx.android.synthetic.main.chat_group_create_activity.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.UUID

class GroupCreateActivity : BaseActivity(), GroupCreateView {

    /**
     * Built on first access; initData attaches this view before asking for any data.
     */
    internal val mPresenter: GroupCreatePresenter by lazy(PresenterFactory)

    private lateinit var sysPhotoCropper: PhotoCropper

    /**
     * Stays null until showAvatar stores the uploaded avatar's address.
     */
    internal var avatarUrl: String? = null

    private lateinit var mAdapter: GroupCreateAdapter

    /**
     * The adapter is given this exact list, so it is cleared and refilled in place; putting a new
     * list here would leave the grid showing the old one.
     */
    private val memberItems = ArrayList<GroupMemberItem>()
    // 可容纳的最大人数
    internal var maxNumber = 0

    internal val currentMembers = ArrayList<String>()

    /**
     * Reset to false in both onGroupCreated and onCreateFailed, so a finished attempt always
     * clears it.
     */
    internal var loading = false

    /**
     * Zero until a contact pick starts; onMemberChanged compares it with the event code so only
     * the pick this screen launched causes a reload.
     */
    private var sessionId = 0

    /**
     * Assigned in initData before any callback reads it; without the extra it is empty, and
     * onGroupCreated then takes the plain group chat branch.
     */
    private lateinit var msgText: String

    companion object {

        /**
         * The optional msgText travels with the intent and is forwarded to the chat once the group
         * exists.
         */
        fun createIntent(context: Context, msgText: String? = null): Intent {
            val intent = Intent(context, GroupCreateActivity::class.java)
            intent.putExtra("msg_text", msgText)
            return intent
        }

    }

    override fun initData() {
        super.initData()
        msgText = intent.getStringExtra("msg_text") ?: ""

        // Paired with the unregister in onDestroy; without it onMemberChanged never receives
        // contact selection results.
        EventBus.getDefault().register(this)

        mPresenter.attachView(this)

        mAdapter = GroupCreateAdapter(memberItems, GroupMemberClickHandler(this))
        val layoutManager = GridLayoutManager(this, 6)
        mGroupCreateRecyclerView.layoutManager = layoutManager
        mGroupCreateRecyclerView.adapter = mAdapter
        mGroupCreateRecyclerView.setHasFixedSize(true)
        mGroupCreateRecyclerView.isNestedScrollingEnabled = false
        // 头像上传
        sysPhotoCropper = PhotoCropper(this, GroupCreateCallback(this))
        mGroupCreateAvatarView.setOnClickListener(GroupCreateClickListener(this))
        // 注册完成按钮
        mTitleBar.setMenuTextListener(GroupCreateClickListener2(this))

        // The first load; the presenter answers through showGroupCreate or showGroupCreated.
        mPresenter.loadGroupCreateInfo()
    }

    override fun getLayoutId(): Int {
        return R.layout.chat_group_create_activity
    }

    /**
     * Both lists are cleared before being filled, so a repeated reload replaces the members
     * instead of appending duplicates, and the adapter is notified only after the grid list is
     * complete.
     */
    override fun showGroupCreate(groupCreate: GroupCreate) {
        val items = groupCreate.memberList
        // 成员列表
        memberItems.clear()
        memberItems.addAll(items)
        currentMembers.clear()
        currentMembers.addAll(groupCreate.currentList)
        mAdapter.notifyDataSetChanged()
        // 成员数组
        val currentNumber = groupCreate.currentNumber
        maxNumber = groupCreate.maxNumber
        // The shown count is currentNumber from the server, not the size of memberItems.
        mGroupCreateGroupMember.setInfoText(currentNumber.toString())
        mGroupCreateGroupMember.setOnClickListener(MemberInfoClickListener(this))
    }

    /**
     * Branch 3 picks a fresh sessionId for each pick and passes maxNumber as the limit. Branch 2
     * uses request code 1, so onActivityResult reloads on RESULT_OK. Branch 1 only views members
     * and expects no result.
     */
    override fun onMemberMenuSelected(id: Int) {
        // 1-查看成员 2-管理成员 3-选择联系人
        when (id) {
            3 -> {
                sessionId = UUID.randomUUID().hashCode()
                startActivity(ContactsSelectActivity.buildIntent(this, 1, 2, maxNumber, sessionId))
            }
            2 -> startActivityForResult(GroupMemberActivity.createIntent(this, null, true), 1)
            1 -> startActivity(GroupMemberActivity.createIntent(this, null, false))
        }
    }

    override fun showAvatar(avatarUrl: String) {
        this.avatarUrl = avatarUrl
        AvatarLoader.loadGroupAvatar(this, mGroupCreateAvatarView, avatarUrl)
    }

    /**
     * With msgText "hello", the chat opens as the group chat type with "hello" as its extra
     * message; with no text the plain group chat intent is used. finish() keeps Back from
     * returning to this form.
     */
    override fun onGroupCreated(groupId: String) {
        loading = false
        dismissLoading2()
        if (!TextUtils.isEmpty(msgText)) {
            val sessionId = AppInfo.groupChatType
            startActivity(ChatActivity.createIntent(this, groupId, sessionId, extMsg = msgText))
        } else {
            startActivity(ChatActivity.createGroupChatIntent(this, groupId))
        }
        finish()
    }

    /**
     * Request code 1 comes only from the manage-members branch; any other code is assumed to
     * belong to the cropper.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                mPresenter.loadGroupCreateInfo()
            }
        } else {
            sysPhotoCropper.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreateFailed(msg: String) {
        loading = false
        dismissLoading2()
        showToast2(msg)
    }

    override fun showError(msg: String) {
        showToast2(msg)
    }

    /**
     * Lets the helper listener classes reach the cropper, which is private and set in initData.
     */
    internal val photoCropper: PhotoCropper
        get() = sysPhotoCropper

    override fun showNoticeText(text: String) = showToast2(text)

    /** A group name that arrives is the created group's id, as in onGroupCreated. */
    override fun showGroupName(name: String) = onGroupCreated(name)

    override fun showGroupNameError(errMsg: String) = onCreateFailed(errMsg)

    /**
     * A new limit replaces maxNumber, and the next contact pick uses it.
     */
    override fun showMemberLimit(limit: Int) {
        maxNumber = limit
    }

    override fun showGroupCreated(data: GroupCreate) = showGroupCreate(data)

    /** Once the picked members are marked, the member action of that type opens. */
    override fun addTempSuccess(type: Int, list: List<String>) = onMemberMenuSelected(type)

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        mPresenter.detachView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("UNUSED")
    fun onMemberChanged(event: OrgStructureEvent) {
        // Both checks are needed: the type keeps other org-structure events out, and the code
        // keeps out member changes from picks started elsewhere.
        if (event.type == OrgStructureEvent.memberKey && sessionId == event.code) {
            mPresenter.loadGroupCreateInfo()
        }
    }

    internal fun triggerPictureChooser() {
        val chooseCropPictureFragment = DialogChoosePictureFragment.createInstance()
        chooseCropPictureFragment.setOnChoosePictureListener(PictureChooseListener(this))
        chooseCropPictureFragment.show(supportFragmentManager, "choose_picture")
    }

    /**
     * The permissions are spread into the request; the granted and denied actions get this
     * activity to continue or report.
     */
    internal fun requestPermissions(vararg permissions: String) {
        AndPermission.with(this)
                .runtime()
                .permission(*permissions)
                .onGranted(PermissionGrantedAction(this))
                .onDenied(PermissionDeniedAction2(this))
                .start()
    }

}
