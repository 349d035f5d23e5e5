package com.calnovan.hio.data.chat

/**
公告信息
 **/
data class Announcement(
    var announcement: String? = null
)
