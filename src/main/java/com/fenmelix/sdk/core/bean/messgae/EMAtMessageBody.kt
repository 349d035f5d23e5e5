/*
 * Mention message body that passes atText to the text base and adds an all-members flag and
 * mentioned user ids.
 */
package com.fenmelix.sdk.core.bean.messgae

data class EMAtMessageBody(
     var atText: String, //@内容
     var isAll: Boolean,//是否是@全员
     var userIds: List<String> //@人的id
) : AbsTextMessageBody(atText) {
     fun getMessage():String{
          return getText()
     }
}
