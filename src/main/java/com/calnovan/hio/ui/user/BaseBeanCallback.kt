/*
 * Passes the result of a modify request to the view of the owning NickNamePresenterImpl: success
 * or the error message. If getView() returns null, the result is dropped.
 */
package com.calnovan.hio.ui.user

import com.calnovan.hio.data.bean.BaseBean
import com.calnovan.hio.data.net.ResultCallback

class BaseBeanCallback(private val owner: NickNamePresenterImpl) : ResultCallback<BaseBean>() {
    override fun onSuccess(t: BaseBean) {
        owner.getView()?.onModifySuccess()
    }

    override fun onError(code: Int, message: String) {
        owner.getView()?.onModifyError(message)
    }

}
