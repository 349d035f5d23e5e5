/*
 * Screen for changing the password while logged in. The button passes the three trimmed fields to
 * UpdatePassWordPresenter.changePassword. Once the server accepts the old password, the
 * presenter's callback calls submitNewPassword, which sends the change together with the stored
 * mobile. onPasswordUpdated then shows a toast and opens the login route.
 */
package com.calnovan.hio.ui.user

import com.alibaba.android.arouter.launcher.ARouter
import com.calnovan.hio.R
import com.calnovan.park.base.ui.BaseActivity
import com.calnovan.park.base.utils.AccountHelper
import com.calnovan.park.base.utils.ToastUtils
import kotlinx.android.synthetic.main.user_update_pass_word_activity.*
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/hio/updatePassword")
class UpdatePassWordActivity : BaseActivity(), UpdatePassWordView {

    /**
     * Created on first use, which is the attachView call in initData.
     */
    private val mPresenter by lazy { UpdatePassWordPresenter() }

    override fun getLayoutId(): Int {
        return R.layout.user_update_pass_word_activity
    }

    override fun initData() {
        super.initData()

        mPresenter.attachView(this)

        // The button checks the fields (changePassword); the change itself follows in
        // submitNewPassword once the old password is accepted.
        btnConfirm.setOnClickListener {
            val oldPassword = itemOldPassword.text.toString().trim()
            val newPassword = itemNewPassword.text.toString().trim()
            val confirmPassword = itemNewPasswordConfirm.text.toString().trim()
            mPresenter.changePassword(oldPassword, newPassword, confirmPassword)
        }
    }

    override fun submitNewPassword() {
        // The fields are read again here, so the values sent are whatever the fields hold when the
        // old password is accepted, not at the moment of the click.
        val oldPassword = itemOldPassword.text.toString().trim()
        val newPassword = itemNewPassword.text.toString().trim()
        // When no mobile is stored, an empty string is sent.
        val mobile = AccountHelper.getMobile().orEmpty()
        mPresenter.modifyPassword2(oldPassword, newPassword, mobile)
    }

    override fun showToast(msg: String) {
        ToastUtils.show(this,msg)
    }

    override fun showToastRes(resId: Int) {
        ToastUtils.show(this, getString(resId))
    }

    override fun onPasswordUpdated() {
        ToastUtils.show(this, getString(R.string.mine_modify_psw_success))
        ARouter.getInstance().build("/hio/login").navigation(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    companion object {
        /**
         * Lets other classes reach the presenter of a given activity.
         */
        fun obtainPresenter(activity: UpdatePassWordActivity) = activity.mPresenter
    }
}
