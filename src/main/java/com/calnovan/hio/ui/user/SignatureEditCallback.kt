/*
 * Reports the signature update to the presenter's view. Success calls onUpdateSuccess, failure
 * shows the message, and the returned bean is unused.
 */
package com.calnovan.hio.ui.user

import com.calnovan.hio.data.bean.BaseBean
import com.calnovan.hio.data.net.ResultCallback

/**
 * 更新签名请求
 */
class SignatureEditCallback(private val presenter: SignatureEditPresenterImpl) : ResultCallback<BaseBean>(){
    override fun onSuccess(t: BaseBean) {
        presenter.view?.onUpdateSuccess()
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }

}
