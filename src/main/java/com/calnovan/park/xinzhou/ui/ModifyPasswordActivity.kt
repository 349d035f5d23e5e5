/*
 * Screen for changing the password. initData attaches the presenter and routes confirm clicks to a
 * listener that reaches the presenter through getPresenter. The presenter reports back through
 * EditInfoView: loading maps to the base dialog helpers, messages become toasts, and
 * showEmptyState opens login and closes the screen. The presenter is detached in onDestroy.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.ui.BaseActivity
import com.calnovan.park.xinzhou.R
import com.calnovan.park.xinzhou.helper.ToastUtil
import com.calnovan.park.xinzhou.router.ParkRouter
import kotlinx.android.synthetic.main.mine_activity_modify_password.*

class ModifyPasswordActivity : BaseActivity(), EditInfoView {
    private val mPresenter: PasswordChangePresenter by lazy(PasswordChangePresenterFactory)

    override fun getLayoutId() = R.layout.mine_activity_modify_password

    override fun initData() {
        super.initData()
        mPresenter.attachView(this)
        btnConfirm.setOnClickListener(ModifyPasswordClickListener(this))
    }

    override fun showLoading() {
        showLoading(null)
    }

    override fun hideLoading() {
        dismissLoading2()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    override fun showEmptyState() {
        ParkRouter.openLogin(this)
        finish()
    }

    override fun showMessage(msg: String) {
        ToastUtil.showToast(this, msg)
    }

    override fun showMessageId(resId: Int) {
        ToastUtil.showToast(this, resources.getText(resId).toString())
    }

    companion object {
        @JvmStatic
        fun getPresenter(activity: ModifyPasswordActivity) = activity.mPresenter
    }
}
