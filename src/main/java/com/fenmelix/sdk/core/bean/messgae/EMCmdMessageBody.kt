/*
 * Command message body carrying only an action string, exposed through action().
 */
package com.fenmelix.sdk.core.bean.messgae

data class EMCmdMessageBody(
     var action: String
) : EMMessageBody {
     fun action(): String {
          return action
     }
}
