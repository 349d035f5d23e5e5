/*
 * Callback with one method per home add action: create group, add friend, scan QR code, file
 * helper.
 */
package com.calnovan.hio.widget.dialog

interface OnHomeAddListener {

    /**
     * 创建电子群
     */
    fun onCreateGroup()

    /**
     * 添加朋友
     */
    fun onAddFriend()

    /**
     * 二维码
     */
    fun onScan()

    /**
     * 文件助手
     */
    fun onFileHelper()

}
