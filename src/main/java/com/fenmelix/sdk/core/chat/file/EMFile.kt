package com.fenmelix.sdk.core.chat.file

/**
 * Holds a file's address, optional thumbnail and compressed addresses and a name; only fileName
 * can be changed after creation.
 */
data class EMFile (
    /**
     * 文件url
     */
    val fileUrl:String,
    /**
     * 文件获取到的hashCode,不为空时表示该文件在服务器存在, 不可修改
     */
    val fileHashCodeExist: Boolean? = true,
    /**
     * 缩略图地址
     */
    val thumbnailsUrl: String = "",
    /**
     * 压缩地址,后台返回的连接
     */
    val compressUrl: String = "",
    val thumbnailsStatus: Long = 0,
    var fileName: String = ""
){
}
