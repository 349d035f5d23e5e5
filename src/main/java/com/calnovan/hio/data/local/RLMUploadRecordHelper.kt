/*
 * Stores upload records in the default Realm and hands them out as detached UploadParams copies.
 * Each public method opens its own Realm, closes it with use, and copies results into new
 * UploadParams, so no managed RLMUploadRecord leaves a method. Writers run inside
 * executeTransaction and copy stored or generated values back into the caller's params. Lookups by
 * path or id skip records whose uploadStatus is 3. fixUploadData instead works on a Realm the
 * caller passes in.
 */
package com.calnovan.hio.data.local

import com.calnovan.hio.upload.UploadParams
import com.calnovan.hio.data.local.db.RLMUploadRecord
import io.realm.Realm

class RLMUploadRecordHelper private constructor() {

    companion object {
        /**
         * The JVM creates the nested object on first access, so the single instance is built
         * lazily without explicit locking.
         */
        private object Holder {
            val INSTANCE: RLMUploadRecordHelper = RLMUploadRecordHelper()
        }

        /**
         * The rename stops the property's generated getter from clashing on the JVM with the
         * getInstance function below, which returns the same object.
         */
        @get:JvmName("instanceValue")
        val instance: RLMUploadRecordHelper
            get() = Holder.INSTANCE

        fun getInstance(): RLMUploadRecordHelper = instance
    }

    private fun getRealm(): Realm {
        return Realm.getDefaultInstance()
    }

    /**
     * A null status adds no status condition, -1 keeps everything except status 3, and any other
     * value must match exactly. A null tenantId is still passed to equalTo, so it selects records
     * whose tendId is null rather than dropping the tenant filter. Fields are copied out before
     * use closes the Realm, because managed results can't be read after close.
     */
    private fun getUploadList(status: Int? = null, tenantId: String? = null): List<UploadParams> {
        val list = mutableListOf<UploadParams>()
        getRealm().use {
            // RealmQuery methods change and return the same query, so the calls inside run build
            // up on the receiver and findAll applies all of them.
            val dbList = it.where(RLMUploadRecord::class.java).run {
                equalTo("tendId", tenantId)
                status?.let {
                    // -1 表示查询所有状态不为 3 的记录
                    if (it == -1) {
                        notEqualTo("uploadStatus", 3)
                    } else {
                        equalTo("uploadStatus", it)
                    }
                }
                findAll()
            }
            dbList.forEach {
                list += UploadParams(
                    it.id,
                    it.fileHashCode,
                    it.uploadStatus,
                    it.chunks,
                    it.chunk,
                    it.name,
                    it.filePath,
                    it.parentId,
                    it.tendId,
                    it.size,
                    it.uploadSize,
                    it.blockLength,
                    tempPath = it.tempPath,
                    createTime = it.createTime,
                    updateTime = it.updateTime
                )
            }
        }
        return list
    }

    /**
     * No status is passed, so records in every status are returned, status 3 included.
     */
    fun getUploadAllList(tenantId: String? = null): List<UploadParams> {
        return getUploadList(tenantId = tenantId)
    }

    /**
     * Does nothing if no record has this id. Passing chunk also resets chunks to 0 and clears
     * tempPath; without it only the status changes. updateTime is not touched.
     */
    fun updateRecordStatus(uploadId: String, uploadStatus: Int, chunk: Int? = null) {
        getRealm().use {
            it.executeTransaction { realm ->
                val params = realm.where(RLMUploadRecord::class.java).run {
                    equalTo("id", uploadId)
                    findFirst()
                }?.also {
                    it.uploadStatus = uploadStatus
                    chunk?.let { c ->
                        it.chunk = c
                        it.chunks = 0
                        it.tempPath = null
                    }
                }
            }
        }
    }

    fun deleteById(id: String) {
        getRealm().use {
            it.executeTransaction { realm ->
                val uploadParams = realm.where(RLMUploadRecord::class.java).run {
                    equalTo("id", id)
                    findFirst()
                }?.let {
                    it.deleteFromRealm()
                }
            }
        }
    }

    /**
     * Returns the first record for the path outside status 3, or null. use is inline, so the
     * return inside it closes the Realm after the copy is made.
     */
    fun findByFilePath(filePath: String): UploadParams? {
        getRealm().use {
            val uploadRecord = it.where(RLMUploadRecord::class.java).run {
                equalTo("filePath", filePath)
                notEqualTo("uploadStatus", 3)
                findFirst()
            }?.let {
                UploadParams(
                    it.id,
                    it.fileHashCode,
                    it.uploadStatus,
                    it.chunks,
                    it.chunk,
                    it.name,
                    it.filePath,
                    it.parentId,
                    it.tendId,
                    it.size,
                    it.uploadSize,
                    it.blockLength,
                    tempPath = it.tempPath,
                    createTime = it.createTime,
                    updateTime = it.updateTime
                )
            }

            return uploadRecord
        }
    }

    /**
     * A record in status 3 yields null, just like a missing id.
     */
    fun findUploadById(uploadId: String): UploadParams? {
        getRealm().use {
            val uploadRecord = it.where(RLMUploadRecord::class.java).run {
                equalTo("id", uploadId)
                notEqualTo("uploadStatus", 3)
                findFirst()
            }?.let {
                UploadParams(
                    it.id,
                    it.fileHashCode,
                    it.uploadStatus,
                    it.chunks,
                    it.chunk,
                    it.name,
                    it.filePath,
                    it.parentId,
                    it.tendId,
                    it.size,
                    it.uploadSize,
                    it.blockLength,
                    tempPath = it.tempPath,
                    createTime = it.createTime,
                    updateTime = it.updateTime
                )
            }

            return uploadRecord
        }
    }

    /**
     * 修复上传队列数据：状态为 1、5、0 的记录置为状态 4
     */
    fun fixUploadData(realm: Realm) {
        // Writes to managed objects here, so the caller must already have a write transaction open
        // on this realm. The or calls select status 1, 5 or 0, and each match becomes 4; records
        // in statuses 0, 1, 3 and 5 end up as 4, 4, 3 and 4.
        val list = realm.where(RLMUploadRecord::class.java).run {
            equalTo("uploadStatus", 1)
            or()
            equalTo("uploadStatus", 5)
            or()
            equalTo("uploadStatus", 0)
            findAll()
        }

        list.forEach {
            it.uploadStatus = 4
        }
    }

    /**
     * Deduplicates by file path. If a record for params.filePath exists outside status 3, its
     * stored values overwrite params and no row is added. Otherwise a new record is built from
     * params, stamped with the current time and inserted. Either way the same params object is
     * returned, now matching the database.
     */
    fun insertRecord(params: UploadParams): UploadParams {
        getRealm().use {
            it.executeTransaction { realm ->
                val record = realm.where(RLMUploadRecord::class.java).run {
                    equalTo("filePath", params.filePath)
                    notEqualTo("uploadStatus", 3)
                    findFirst()
                }

                if (record == null) {
                    RLMUploadRecord().also { newRecord ->
                        newRecord.fileHashCode = params.fileHashCode
                        newRecord.chunks = params.chunks
                        newRecord.chunk = params.chunk
                        newRecord.name = params.name
                        newRecord.parentId = params.parentId
                        newRecord.tendId = params.tendId
                        newRecord.size = params.size
                        newRecord.uploadSize = params.uploadSize
                        newRecord.uploadStatus = params.uploadStatus
                        newRecord.blockLength = params.blockLength
                        newRecord.filePath = params.filePath
                        newRecord.tempPath = params.tempPath
                        newRecord.createTime = System.currentTimeMillis()
                        newRecord.updateTime = System.currentTimeMillis()
                        realm.insert(newRecord)
                        // id is never set from params here, so params receives whatever id the new
                        // record already holds.
                        params.id = newRecord.id
                        params.createTime = newRecord.createTime
                        params.updateTime = newRecord.updateTime
                    }
                } else {
                    params.fileHashCode = record.fileHashCode
                    params.chunks = record.chunks
                    params.chunk = record.chunk
                    params.name = record.name
                    params.parentId = params.parentId
                    params.tendId = record.tendId
                    params.size = record.size
                    params.uploadSize = record.uploadSize
                    params.uploadStatus = record.uploadStatus
                    params.blockLength = record.blockLength
                    params.filePath = record.filePath
                    params.id = record.id
                    params.tempPath = record.tempPath
                    params.updateTime = record.updateTime
                    params.createTime = record.createTime
                }
            }
        }
        return params
    }

    /**
     * Unlike insertRecord, this does no path lookup. A new record is always built from params and
     * written with insertOrUpdate, then its id and fresh timestamps are copied back into params.
     */
    fun insertStorageRecord(params: UploadParams): UploadParams {
        getRealm().use {
            it.executeTransaction { realm ->
                val record = RLMUploadRecord().also { record ->
                    record.fileHashCode = params.fileHashCode
                    record.chunks = params.chunks
                    record.chunk = params.chunk
                    record.name = params.name
                    record.parentId = params.parentId
                    record.tendId = params.tendId
                    record.size = params.size
                    record.uploadSize = params.uploadSize
                    record.uploadStatus = params.uploadStatus
                    record.blockLength = params.blockLength
                    record.filePath = params.filePath
                    record.tempPath = params.tempPath
                    record.createTime = System.currentTimeMillis()
                    record.updateTime = System.currentTimeMillis()
                    realm.insertOrUpdate(record)
                    params.id = record.id
                    params.createTime = record.createTime
                    params.updateTime = record.updateTime
                }
            }
        }
        return params
    }

    /**
     * Overwrites the matching record's progress fields and status from params, while name, path,
     * size and tenant stay as stored. Does nothing if params.id matches no record. The new
     * updateTime is copied into params so the caller's copy agrees with the database.
     */
    fun updateRecordChunk(params: UploadParams) {
        getRealm().use {
            it.executeTransaction { realm ->
                val record = realm.where(RLMUploadRecord::class.java).run {
                    equalTo("id", params.id)
                    findFirst()
                }?.also {
                    it.chunk = params.chunk
                    it.chunks = params.chunks
                    it.uploadStatus = params.uploadStatus
                    it.blockLength = params.blockLength
                    it.uploadSize = params.uploadSize
                    it.fileHashCode = params.fileHashCode
                    it.tempPath = params.tempPath
                    it.updateTime = System.currentTimeMillis()
                    params.updateTime = it.updateTime
                }
            }
        }
    }
}
