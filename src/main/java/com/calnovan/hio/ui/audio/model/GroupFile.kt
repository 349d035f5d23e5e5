/*
 * File message copied out of Realm; queryFiles fills id, name, local path, size, time and status,
 * leaving groupId, fileId and fileOwner null.
 */
package com.calnovan.hio.ui.audio.model

data class GroupFile constructor(
    var messageId: String? = null,
    var groupId: String? = null,
    var fileId: String? = null,
    var fileOwner: String? = null,
    var fileName: String? = null,
    var localUrl: String? = null,
    var fileSize: Long = 0,
    var fileUpdateTime: Long = 0,
    var downloadStatus: Int = 0
)
