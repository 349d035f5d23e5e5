/*
 * Holds a conversation id and chat type, with isVisible false unless given.
 */
package com.calnovan.hio.ui.audio.model

data class MeetingInfo constructor(
    val conversationId: String,
    val chatType: Int,
    val isVisible: Boolean = false
)
