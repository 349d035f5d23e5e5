package com.calnovan.hio.common.download.core

/**
 * A file to download: its url, the name and folder it is saved under, and its last status.
 * Missions are told apart by tag, which is the url unless set otherwise.
 */
open class Mission(val url: String, var saveName: String = "", localPath: String = "") {

    var savePath: String = localPath

    var tag: String = url

    var downloadStatus: Status = Normal(Status())

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is Mission && tag == other.tag
    }

    override fun hashCode(): Int = tag.hashCode()

    /** The name shown in the download list: the name the file is saved under. */
    val displayName: String
        get() = saveName

    /** When the mission was made, in milliseconds, as text. */
    var createTime: String = System.currentTimeMillis().toString()
}
