/*
 * Edits a group announcement, prefilled from the "content" extra, with a counter showing the
 * current length. The submit menu and text watcher receive this activity and reach the presenter
 * through editPresenter. A successful save dismisses loading, sets RESULT_OK and finishes, which
 * makes AnnouncementActivity reload. An error dismisses loading and shows a toast.
 */
package com.calnovan.hio.ui.chat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.inputmethod.InputMethodManager
import com.calnovan.hio.R
import com.calnovan.park.base.ui.BaseActivity
import kotlinx.android.synthetic.main.chat_announcement_edit_activity.*

class AnnouncementEditActivity : BaseActivity(), ChatStringView {
    internal lateinit var groupId: String

    private val mPresenter: GroupAnnouncePresenter by lazy(ChatModelFactory4.instance)

    override fun initData() {
        super.initData()
        groupId = intent.getStringExtra("group_id")!!
        // May be null; TextUtils.isEmpty treats null and empty the same, so neither is set.
        val content = intent.getStringExtra("content")
        if (!TextUtils.isEmpty(content)) {
            mAnnouncementEditText.setText(content)
            // Places the cursor after the prefilled text.
            mAnnouncementEditText.setSelection(mAnnouncementEditText.text.length)
        }
        mTitleBar.setMenuTextListener(AnnouncementSubmitListener(this))
        mAnnouncementEditText.addTextChangedListener(AnnouncementTextWatcher(this))
        // The counter starts from the prefilled length, which is passed as the string's format
        // argument.
        mAnnouncementLimitView.text = getString(R.string.chat_announcement_max_len, mAnnouncementEditText.text.length)
        mPresenter.attachView(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.chat_announcement_edit_activity
    }

    override fun onSaveSuccess(announcement: String) {
        dismissLoading2()
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    // Dismissing the loading dialog calls the presenter's clearDisposables.
    override fun onLoadingDismissed() {
        mPresenter.clearDisposables()
    }

    override fun showError(msg: String) {
        dismissLoading2()
        showToast(msg)
    }

    // Both showChatName and onSaveSuccess end by returning RESULT_OK and finishing.
    override fun showChatName(name: String) = onSaveSuccess(name)

    // Exposes the private presenter to the listeners created in initData.
    internal val editPresenter: GroupAnnouncePresenter
        get() = mPresenter

    internal fun hideSoftKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(mAnnouncementEditText.windowToken, 0)
    }

    companion object {
        fun createIntent(context: Context, groupId: String, announcement: String): Intent {
            val intent = Intent(context, AnnouncementEditActivity::class.java)
            intent.putExtra("group_id", groupId)
            intent.putExtra("content", announcement)
            return intent
        }
    }
}
