package com.calnovan.hio.ui.chat

import com.calnovan.park.base.ui.Presenter

/**
 * A Presenter bound to GroupCreateView that adds no members of its own.
 */
interface ChatListView2 : Presenter<GroupCreateView>
