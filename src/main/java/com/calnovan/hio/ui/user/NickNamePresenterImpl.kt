/*
 * Presenter for the nickname screen. It checks the input to toggle the hint and the submit button,
 * and sends nickname changes and logout through UserModel. It registers each request's disposable
 * so that cancelRequests can drop them.
 */
package com.calnovan.hio.ui.user

import android.text.TextUtils
import com.calnovan.hio.data.bean.BaseBean
import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.data.repository.UserModel
import com.calnovan.park.base.ui.BasePresenter

class NickNamePresenterImpl : BasePresenter<NickNameView>(), NickNamePresenter {

    private val model: UserModel by lazy(UserModelProvider)

    inner class ModifyNickNameCallback : ResultCallback<BaseBean>() {

        override fun onSuccess(t: BaseBean) {
            view?.onModifySuccess()
        }

        override fun onError(code: Int, message: String) {
            view?.showError(message)
        }
    }

    fun modifyNickName2(nickName: String) {
        // Registering the disposable lets clearDisposables in cancelRequests stop this request.
        val disposable = model.modifyNickName(nickName, ModifyNickNameCallback())
        addDisposable(disposable)
    }

    fun validateNickName(nickName: String) {
        // TextUtils.isEmpty is true only for an empty string, so a blank entry disables submit
        // while spaces alone count as filled.
        if (TextUtils.isEmpty(nickName)) {
            view?.showEmptyHint()
            view?.disableSubmit()
        } else {
            view?.hideEmptyHint()
            view?.enableSubmit()
        }
    }

    fun hideLoading() {
        view?.hideLoading()
    }

    fun logout3() {
        val disposable = model.logout(BaseBeanCallback(this))
        addDisposable(disposable)
    }

    /** Drops the requests still running and closes the loading dialog. */
    fun cancelRequests() {
        clearDisposables()
        view?.hideLoading()
    }
}
