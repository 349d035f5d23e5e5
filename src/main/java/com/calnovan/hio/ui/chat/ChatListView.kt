/*
 * A view contract that is a Presenter over FlowUserView and adds no members.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.park.base.ui.Presenter

interface ChatListView : Presenter<FlowUserView> {
}
