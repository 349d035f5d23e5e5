/*
 * Gson maps five JSON keys of the same names onto String fields, fileSize included.
 */
package com.calnovan.hio.data.chat

import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields reflectively, so a missing key can leave a declared non-null String holding
 * null.
 */
data class ChatCloudFileSendResults(
    @SerializedName("fileFullName")
    val fileFullName: String,
    @SerializedName("fileId")
    val fileId: String,
    @SerializedName("fileSize")
    val fileSize: String,
    @SerializedName("sid")
    val sid: String,
    @SerializedName("tendId")
    val tendId: String
)
