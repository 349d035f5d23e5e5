/*
 * Callbacks the identifying-code screen gives its presenter: error display as text or as a string
 * resource, the send result, the loading state, and showing a bitmap.
 */
package com.calnovan.hio.ui.user

import android.graphics.Bitmap
import android.support.annotation.StringRes
import com.calnovan.park.base.ui.BaseView

interface IdentifyingCodeView : BaseView {
    /**
     * 展示获取验证码的Error
     *
     * @param message message
     */
    fun showCodeError(message: String)

    /**
     * 展示Error
     *
     * @param id id
     */
    fun showErrorResId(@StringRes id: Int)

    /**
     * 登录成功
     */
    fun onSendSuccess()

    fun onSendError(code: Int, message: String)

    fun showLoading()

    fun hideLoading()

    fun showAvatar(avatarBitmap: Bitmap?)
}
