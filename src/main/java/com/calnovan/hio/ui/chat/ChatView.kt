/*
 * Declares the chat view contract as a Presenter over FindFileView, adding no members.
 */
package com.calnovan.hio.ui.chat

import com.calnovan.park.base.ui.Presenter

interface ChatView : Presenter<FindFileView>
