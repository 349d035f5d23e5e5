/*
 * Plain text message body whose getMessage returns the inherited getText result.
 */
package com.fenmelix.sdk.core.bean.messgae

data class EMTextMessageBody(
     private var mText: String
) : AbsTextMessageBody(mText) {
     fun getMessage():String{
          return getText()
     }
}
