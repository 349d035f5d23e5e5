/*
 * Requires kind and count; text and extra are optional and null when omitted.
 */
package com.calnovan.hio.event

class ConversationUpdateEvent(
    val kind: Int, val count: Int,
    val text: String? = null,
    val extra: Int? = null
) {
    companion object
}
