package com.calnovan.hio.widget.dialog

/**
 * 消息长按回调
 */
interface OnMsgLongClickListener {

    /**
     * 转发
     */
    fun onMessageForward()

    /**
     * 删除
     */
    fun onMessageDelete()

    /**
     * 保存
     */
    fun onMessageSave()

    /**
     * 保存到云盘
     */
    fun onMessageSaveToCloud()

    /**
     * 撤回
     */
    fun onMessageWithDraw()

    /**
     * 复制
     */
    fun onMessageCopy()
}
