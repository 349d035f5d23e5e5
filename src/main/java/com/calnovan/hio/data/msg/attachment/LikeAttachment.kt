/*
 * Holds a like message's fields with empty defaults; toJson returns an empty JSON object.
 */
package com.calnovan.hio.data.msg.attachment

import com.google.gson.annotations.SerializedName

data class LikeAttachment(
	val sendTime: String = "",
	val runningType: String = "",
	val praiseUid: String = "",
	@SerializedName("sex")
	val gender: Int = 0,
	val tendName: String? = null,
	val tendId: String? = null,
	val fromUserHeadUrl : String = ""
): MsgAttachment{
	override fun toJson(): String {
		return "{}"
	}
}
