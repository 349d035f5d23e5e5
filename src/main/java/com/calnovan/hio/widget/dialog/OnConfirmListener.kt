package com.calnovan.hio.widget.dialog

/**
 * 确定回调
 */
interface OnConfirmListener {

    /**
     * 确定
     */
    fun onEnsure()
}
