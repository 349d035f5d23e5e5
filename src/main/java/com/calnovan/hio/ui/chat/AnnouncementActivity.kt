/*
 * Shows a group's announcement, loaded through the presenter, which calls back into
 * showAnnouncement or showError. Only the group owner gets an Edit menu, which opens the editor.
 * When the editor returns RESULT_OK, the announcement is loaded again.
 */
package com.calnovan.hio.ui.chat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.calnovan.hio.R
import com.calnovan.hio.data.chat.Announcement
import com.calnovan.hio.data.local.RLMGroupHelper
import com.calnovan.park.base.ui.BaseActivity
import com.calnovan.park.base.utils.AccountHelper
import kotlinx.android.synthetic.main.chat_announcement_activity.*

/**
 * 聊天室群公告页面
 */
class AnnouncementActivity : BaseActivity(), AnnouncementView {
    // Set from the "group_id" extra in initData; the !! there throws when the extra is missing.
    internal lateinit var groupId: String

    // The presenter is created by the factory on first access, which is attachView in initData.
    private val mPresenter: GroupAnnouncementPresenter by lazy(GroupAnnouncementPresenterFactory)

    override fun initData() {
        super.initData()
        groupId = intent.getStringExtra("group_id")!!
        mPresenter.attachView(this)
        mPresenter.loadAnnouncement(groupId)
        val group = RLMGroupHelper.getInstance().getGroup(groupId)
        // The Edit menu appears only when the stored group owner equals the signed-in user id.
        if (group.groupOwner == AccountHelper.getUserId()) {
            mTitleBar.setMenuTextListener(AnnouncementEditClickListener(this))
            mTitleBar.setMenuText(getString(R.string.app_edit))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads only for request code 101 with RESULT_OK. The editor sets RESULT_OK only after a
        // successful save, in onSaveSuccess.
        if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            mPresenter.loadAnnouncement(groupId)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    override fun getLayoutId(): Int {
        return R.layout.chat_announcement_activity
    }

    override fun showError(msg: String) {
        showToast(msg)
    }

    override fun showAnnouncement(announcement: Announcement) {
        val content = announcement.announcement
        // A null or empty announcement shows the empty-state layout instead of the text.
        if (TextUtils.isEmpty(content)) {
            mAnnouncementLayout.visibility = View.GONE
            mCommonEmptyLayout.visibility = View.VISIBLE
            mCommonEmptyText.text = getString(R.string.chat_announcement_empty)

        } else {
            mAnnouncementLayout.visibility = View.VISIBLE
            mCommonEmptyLayout.visibility = View.GONE
            mAnnouncementTextView.text = content
        }

    }

    companion object {
        /**
         * The "group_id" key must match the key initData reads.
         */
        fun createIntent(context: Context, groupId: String): Intent {
            val intent = Intent(context, AnnouncementActivity::class.java)
            intent.putExtra("group_id", groupId)
            return intent
        }
    }
}
