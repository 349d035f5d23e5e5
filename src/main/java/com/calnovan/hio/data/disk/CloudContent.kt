/*
 * Describes one cloud-disk entry as read by Gson: timestamps, creator, parent folder, name parts,
 * url, size, type, sid, folder item count, and favorite and selection flags.
 */
package com.calnovan.hio.data.disk

import com.google.gson.annotations.SerializedName

/**
 * isSelect is the only var, so selection can change in place, and that changes equals and
 * hashCode. Because the parameters have no defaults, there is no no-arg constructor. Gson then
 * skips the isFavorite default, but a missing key still yields false.
 */
data class CloudContent(
    /* 创建时间 */
    @SerializedName("createDate") val createDate: String?,

    /* 更新时间 */
    @SerializedName("updateDate") val updateDate: String?,

    /** 创建者ID */
    @SerializedName("createPersonId") val createPersonId: String?,

    /** 创建者名称 */
    @SerializedName("createPersonName") val createPersonName: String?,

    /** 父级文件夹*/
    @SerializedName("parentId") val parentId: String?,

    /* 文件名 */
    @SerializedName("fileName") val fileName: String?,

    /* 文件后缀名 */
    @SerializedName("fileExtendName") val fileExtendName: String?,

    /* 文件全名 */
    @SerializedName("fileFullName") val fileFullName: String?,

    @SerializedName("url") val url: String?,

    /* 文件大小 */
    @SerializedName("fileSize") val fileSize: Long?,

    @SerializedName("fileType") val fileType: Int?,

    /**
     * sid	String	文件sid
     */
    @SerializedName("sid") val sid: String?,

    /* 文件夹长度 */
    @SerializedName("fileCount") val fileCount: Int?,

    @SerializedName("isFavorite") val isFavorite: Boolean = false,

    @SerializedName("isSelect") var isSelect: Boolean,
)
