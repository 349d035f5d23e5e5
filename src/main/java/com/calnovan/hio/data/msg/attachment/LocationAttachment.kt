/*
 * Location attachment that can copy address and coordinates from an RLMMessage; toJson returns an
 * empty JSON object.
 */
package com.calnovan.hio.data.msg.attachment

import com.calnovan.hio.data.local.db.RLMMessage

class LocationAttachment(): MsgAttachment {


	var latitude = 0.0
	var longitude =0.0
	var address = ""
	constructor(message: RLMMessage): this(){
		fromLocationMsg(message)
	}

	private fun fromLocationMsg(message: RLMMessage){
		// Null message fields become an empty string or 0.0.
		address = message.address ?: ""
		latitude = message.latitude ?: 0.0
		longitude = message.longitude ?: 0.0
	}

	override fun toJson(): String {
		return "{}"
	}
}
