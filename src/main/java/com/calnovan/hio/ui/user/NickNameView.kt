/*
 * Screen callbacks for the nickname flow; NickNamePresenterImpl drives the empty hint, the submit
 * button, loading, success and errors through them.
 */
package com.calnovan.hio.ui.user

import com.calnovan.park.base.ui.BaseView

interface NickNameView : BaseView {

    fun showNickName(nickName: String)

    fun hideEmptyHint()

    fun disableSubmit()

    fun enableSubmit()

    fun showLoading()

    fun onModifySuccess()

    fun showEmptyHint()

    fun hideLoading()

    fun showError(msg: String)

    fun onModifyError(msg: String)

    fun showDeleteButton()

    fun showDeleteIcon()

    fun hideError()

    fun navigateToLogin()

    fun navigateToMain()

    fun onForceLogout(msg: String)
}
