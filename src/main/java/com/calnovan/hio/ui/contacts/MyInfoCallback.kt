/*
 * Passes the fetched info, which may be null, or the error message to the invite view, and calls
 * showEmpty after either outcome.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.data.user.MyInfoData

class MyInfoCallback(private val mPresenter: InvitePresenter) : ResultCallback<MyInfoData?>() {
    override fun onError(code: Int, message: String) {
        mPresenter.view?.showError(message)
        mPresenter.view?.showEmpty()
    }

    override fun onSuccess(t: MyInfoData?) {
        mPresenter.view?.showMyInfo(t)
        mPresenter.view?.showEmpty()
    }
}
