/*
 * Pairs a position with a list of IMMessage; text is null unless given.
 */
package com.calnovan.hio.event

import com.calnovan.hio.data.msg.model.IMMessage

class MessageListEvent(val position: Int, val imMessages: List<IMMessage>,val text:String?=null) {

    companion object

}
