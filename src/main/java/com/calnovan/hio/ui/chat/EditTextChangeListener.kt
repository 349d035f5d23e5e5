/*
 * Keeps the chat scrolled to the bottom whenever the emoticon input box changes size, whatever the
 * new dimensions.
 */
package com.calnovan.hio.ui.chat

import sj.keyboard.widget.EmoticonsEditText

/** 输入框尺寸变化时滚动到底部 */
internal class EditTextChangeListener(private val activity: ChatActivity) : EmoticonsEditText.OnSizeChangedListener {
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        activity.scrollToBottom()
    }
}
