/*
 * Shows the nickname screen and serves as the NickNameView that its presenter drives. On startup
 * it attaches the presenter, asks SyncScheduler for the user's info and hands itself to the text
 * watcher, the clear button and the submit button. The presenter calls back to switch the submit
 * button on or off, show or hide the delete button and error line, and show loading. A successful
 * change opens the main screen and closes this one. Back shows the loading dialog and cancels
 * requests without closing the screen, and dismissing that dialog clears the presenter's
 * disposables.
 */
package com.calnovan.hio.ui.user

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.calnovan.hio.R
import com.calnovan.hio.service.SyncScheduler
import com.calnovan.hio.ui.home.MainActivity
import com.calnovan.park.base.ui.BaseActivity
import kotlinx.android.synthetic.main.user_nick_name_activity.*

class NickNameActivity : BaseActivity(), NickNameView {
    override fun disableSubmit() {
        // The enabled state and the background change together, so the button also looks disabled.
        mEnsureView.isEnabled = false
        mEnsureView.setBackgroundResource(R.drawable.btn_blue_disabled)
    }

    override fun enableSubmit() {
        mEnsureView.isEnabled = true
        mEnsureView.setBackgroundResource(R.drawable.btn_blue_normal)
    }

    override fun showDeleteButton() {
        mNickNameDeleteView.visibility = View.VISIBLE
    }

    override fun hideError() {
        // INVISIBLE rather than GONE keeps the error line's space, so the layout does not shift
        // when it comes back.
        mNickNameErrorView.visibility = View.INVISIBLE
    }

    override fun showError(msg: String) {
        // Any loading dialog is closed first, so the wait ends when the error shows.
        dismissLoading2()
        mNickNameErrorView.text = msg
        mNickNameErrorView.visibility = View.VISIBLE
    }

    override fun navigateToLogin() {
        dismissLoading2()
        // Opens login through the router and leaves this screen in place.
        ARouter.getInstance().build("/hio/login").navigation(this)
    }

    override fun navigateToMain() {
        dismissLoading2()
        // The main screen is started and this one finished, so back from main does not return
        // here.
        startActivity(MainActivity.createIntent(this))
        finish()
    }

    // Created on first access by the NickNamePresenterProvider initializer; in normal order, the
    // attachView call in initData is that first access.
    private val mPresenter: NickNamePresenterImpl by lazy(NickNamePresenterProvider)

    override fun getLayoutId(): Int {
        return R.layout.user_nick_name_activity
    }

    override fun initData() {
        super.initData()
        // Attached before the listeners are set, so anything they trigger finds a view.
        mPresenter.attachView(this)
        SyncScheduler.requestMyInfo()
        setUpListener()
    }

    private fun setUpListener() {
        mNickNameEditView.addTextChangedListener(NickNameTextWatcher(this))
        mNickNameDeleteView.setOnClickListener(NickNameClearListener(this))
        mEnsureView.setOnClickListener(NickNameSubmitListener(this))
    }

    override fun onBackPressed() {
        // super is not called, so back does not close the screen; the loading dialog shows while
        // the presenter cancels its requests.
        showLoadingDialog()
        mPresenter.cancelRequests()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    override fun onLoadingDismissed() {
        super.onLoadingDismissed()
        // Dismissing the dialog clears every disposable the presenter holds.
        mPresenter.clearDisposables()
    }

    override fun onForceLogout(msg: String) {
        showToast2(msg)
        dismissLoading2()
        // Like navigateToLogin, but the message is shown as a toast first.
        ARouter.getInstance().build("/hio/login").navigation(this)
    }

    override fun showDeleteIcon() {
        mNickNameDeleteView.visibility = View.VISIBLE
    }

    companion object {
        /**
         * The static and instance accessors return the same lazy presenter, for the listener
         * classes that receive the activity.
         */
        fun getPresenter(activity: NickNameActivity): NickNamePresenterImpl = activity.mPresenter
    }

    fun getPresenter(): NickNamePresenterImpl = mPresenter

    override fun showNickName(nickName: String) {
        mNickNameEditView.setText(nickName)
    }

    // A name is typed: no hint, and the delete button clears it.
    override fun hideEmptyHint() {
        hideError()
        showDeleteButton()
    }

    override fun showEmptyHint() {
        // Only the delete button is hidden; the error line stays as it was.
        mNickNameDeleteView.visibility = View.INVISIBLE
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        dismissLoading2()
    }

    override fun onModifySuccess() {
        // A successful change goes straight to the main screen.
        navigateToMain()
    }

    override fun onModifyError(msg: String) {
        showError(msg)
    }
}
