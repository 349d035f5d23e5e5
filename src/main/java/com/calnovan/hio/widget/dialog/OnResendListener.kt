package com.calnovan.hio.widget.dialog

/**
 * 重发回调
 */
interface OnResendListener {

    /**
     * 重发
     */
    fun onClickResend()
}
