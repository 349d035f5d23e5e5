/*
 * Gson request body in which only sourceFileId and targetType are required; targetFileId and both
 * tenant IDs default to null.
 */
package com.calnovan.hio.data.disk

import com.google.gson.annotations.SerializedName

/**
 * Cloud move action DTO
 */
data class CloudNewFileMoveDTO(

    /**
     * 将某文件(夹)ID移动到另一目标文件(夹)或空间的ID
     */
    @SerializedName("sourceFileId")
    val sourceFileId: String,

    /**
     * 另一目标文件ID
     */
    @SerializedName("targetFileId")
    val targetFileId: String? = null,

    /**
     * 目标类型：
     * 1.个人网盘
     * 2.部门企业网盘
     */
    @SerializedName("targetType")
    val targetType: Int,

    /**
     * 目标租户ID, 即复制或移动至该租户空间ID
     */
    @SerializedName("targetTendId")
    val targetTendId: String? = null,

    /**
     * 需要复制或移动的文件所在的租户，如果是从本地或消息上传的文件所在租户为空
     */
    @SerializedName("sourceTendId")
    val sourceTendId: String? = null
) {

    /**
     * Named values for targetType, so callers pass CLOUD_MOVE_PERSON_FILE or
     * CLOUD_MOVE_COMPANY_FILE instead of a bare 1 or 2.
     */
    companion object {
        /**
         * 1.个人网盘
         */
        const val CLOUD_MOVE_PERSON_FILE = 1
        /**
         * 2.企业网盘
         */
        const val CLOUD_MOVE_COMPANY_FILE = 2
    }
}
