/*
 * EventBus message carrying one upload's id, status and uploaded byte count.
 */
package com.calnovan.hio.upload

class UploadEvent(
    val uploadId: String,
    val status: Int,
    var uploadedSize: Long,
    var url: String? = null,
    var code: Int? = null
)
