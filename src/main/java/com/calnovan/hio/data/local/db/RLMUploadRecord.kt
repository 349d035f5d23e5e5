/*
 * Realm-persisted state of one chunked file upload: source and temp paths, content hash, chunk
 * count and current chunk, total and uploaded bytes, and a numeric status. Each new instance gets
 * a random UUID string as id, but no field is marked as primary key.
 */
package com.calnovan.hio.data.local.db

import io.realm.RealmObject
import java.util.UUID

open class RLMUploadRecord(
    var id: String = UUID.randomUUID().toString(),
    var fileHashCode: String = "",
    var filePath: String = "",
    var chunks: Int = 1,
    var chunk: Int = 0,
    var name: String = "",
    var parentId: String? = null,
    var tendId: String? = null,
    var size: Long = 0,
    var uploadSize: Long = 0,
    var blockLength: Int = 0,
    var uploadStatus: Int = 0,
    var tempPath: String? = null,
    var createTime: Long = 0,
    var updateTime: Long = 0
) : RealmObject() {
    /**
     * Field-name strings equal to the property names, for Realm queries.
     */
    companion object {
        const val ID = "id"
        const val FILE_PATH = "filePath"
        const val TEND_ID = "tendId"
        const val UPLOAD_STATUS = "uploadStatus"
        /**
         * Values stored in uploadStatus; the default 0 is WAIT, so a fresh record starts as
         * waiting.
         */
        const val UPLOAD_STATUS_WAIT = 0
        const val UPLOAD_STATUS_LOADING = 1
        const val UPLOAD_STATUS_FAILED = 2
        const val UPLOAD_STATUS_SUCCESS = 3
        const val UPLOAD_STATUS_STOP = 4
        const val UPLOAD_STATUS_CREATE = 5
    }
}
