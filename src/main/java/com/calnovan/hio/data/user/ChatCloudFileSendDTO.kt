/*
 * Request body naming a file to send into a conversation; tendId stays null unless a caller
 * supplies it.
 */
package com.calnovan.hio.data.user

import com.google.gson.annotations.SerializedName

data class ChatCloudFileSendDTO(
    @SerializedName("fileId")
    val fileId: String,

    //会话id
    @SerializedName("conversationId")
    val conversationId: String,

    // 群租Id
    @SerializedName("tendId")
    val tendId: String? = null
)
