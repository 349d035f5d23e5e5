/*
 * Delivers the identifying-code request result to the presenter's view: the bitmap goes to
 * showAvatar, and a failure message goes to showCodeError.
 */
package com.calnovan.hio.ui.user

import android.graphics.Bitmap
import com.calnovan.hio.data.net.ResultCallback

/**
 * 处理获取验证码请求结果，Handle getting the identifying code result.
 */
class IdentifyingCodeCallback(private val presenter: IdentifyingCodePresenterImpl) : ResultCallback<Bitmap>() {
    override fun onSuccess(t: Bitmap) {
        presenter.view?.showAvatar(t)
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showCodeError(message)
    }
}
