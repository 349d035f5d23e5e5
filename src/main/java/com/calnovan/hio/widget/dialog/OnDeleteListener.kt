package com.calnovan.hio.widget.dialog

/**
 * 删除回调
 */
interface OnDeleteListener {

    /**
     * 删除
     */
    fun onDelete()
}
