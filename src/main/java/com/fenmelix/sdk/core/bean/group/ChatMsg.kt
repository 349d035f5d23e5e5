package com.fenmelix.sdk.core.bean.group

/**
{
"fromId": "U105",
"device": "AK001",
"toId": "G100",
"msgId": 1543464242391,
"msgType": "txt",
"content": "demo"
}
 */
data class ChatMsg(
    val content: String? = "",
    val device: String,
    val fromId: String,
    val msgId: Long,
    var msgType: String,
    val toId: String,
)
