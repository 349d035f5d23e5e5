/*
 * Callback for a tap on a chat app item.
 */
package com.calnovan.hio.widget.keyboard

import com.calnovan.hio.data.chat.ChatApp

interface OnAppClickListener {
    fun onItemClick(item: ChatApp)
}
