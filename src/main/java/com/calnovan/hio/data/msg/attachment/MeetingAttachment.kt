/*
 * Holds a user id and an editable description; toJson returns an empty JSON object.
 */
package com.calnovan.hio.data.msg.attachment

data class MeetingAttachment(
	val userId: String = "",
	var desc: String = ""
): MsgAttachment {


	override fun toJson(): String {
		return "{}"
	}
}
