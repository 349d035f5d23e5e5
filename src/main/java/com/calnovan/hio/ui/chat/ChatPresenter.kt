/*
 * Binds the chat presenter contract to ChatView2 as the view type it drives.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.park.base.ui.Presenter

interface ChatPresenter : Presenter<ChatView2>
