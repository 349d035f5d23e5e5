/*
 * Keeps sync state in Realm as RLMUpdateRecord rows: one company row (updateType 1) and department
 * rows keyed by oid (tenantId + "_" + orgId) plus updateType. Status 0 marks a row as due for an
 * update request, 1 is written on failure or reset, and 2 on success, which also stores the server
 * time. A typical department cycle is insertDepartmentStatus to mark rows 0,
 * getUpdateDepartmentList to batch those rows into OrgDTOs, then updateDepartmentSuccess or
 * updateDepartmentFailed per batch. Methods taking a Realm expect the caller's open transaction;
 * the overloads without one open the default Realm, run a transaction and close it.
 */
package com.calnovan.hio.data.local

import com.calnovan.hio.data.local.db.RLMUpdateRecord
import com.calnovan.hio.data.org.OrgChildDTO
import com.calnovan.hio.data.org.OrgDTO
import com.calnovan.hio.data.org.OrganizationList
import io.realm.Realm
import io.realm.Sort

/**
 * 准备更新的命令
 */

class RLMUpdateRecordHelper private constructor() {

    /**
     * Not cached: every read calls getDefaultInstance, so each public wrapper gets its own
     * instance and closes it through use.
     */
    private val realm: Realm
        get() = Realm.getDefaultInstance()

    /**
     * 1. 将所有状态为0的记录置为1
     * 2. 获取企业记录(updateType为1)的服务器更新时间，并将其状态置为0；不存在时新建一条状态为0的企业记录
     * 3. 没有企业记录时返回"0"
     */
    fun getCompanyUpdateTimeAndUpdate(): String {
        // Stays "0" when no company row exists yet, so the first request asks for everything.
        var updateTime = "0"
        realm.use { realm ->
            realm.executeTransaction {
                val all = realm.where(RLMUpdateRecord::class.java)
                        .equalTo("updateStatus", 0)
                        .findAll()
                // Clears stale pending marks, including those left by an interrupted earlier run,
                // so that after this call only the company row is pending.
                for (updateRecord in all) {
                    updateRecord.updateStatus = 1
                }

                val updateRecord = realm.where(RLMUpdateRecord::class.java)
                        .equalTo("updateType", 1).findFirst()
                if (updateRecord == null) {
                    val newRecord = RLMUpdateRecord()
                    newRecord.updateStatus = 0
                    newRecord.updateLocalTime = System.currentTimeMillis()
                    newRecord.updateType = 1
                    realm.copyToRealm(newRecord)
                } else {
                    // Read before the status changes; a failed attempt never overwrites this
                    // value, so a retry resends the last successful server time.
                    updateTime = updateRecord.updateServerTime
                    updateRecord.updateStatus = 0
                }
            }
        }
        return updateTime
    }


    /**
     * Times are written only for status 2; any other status leaves them untouched. Does nothing if
     * the company row is missing.
     */
    private fun updateCompanyStatus(realm: Realm, updateTime: String, updateStatus: Int) {
        val updateRecord = realm.where(RLMUpdateRecord::class.java)
                .equalTo("updateType", 1)
                .findFirst()
        if (updateRecord != null) {
            if (updateStatus == 2) {
                updateRecord.updateServerTime = updateTime
                updateRecord.updateLocalTime = System.currentTimeMillis()
            }
            updateRecord.updateStatus = updateStatus
        }
    }


    private fun updateCompanyFailed(realm: Realm) {
        updateCompanyStatus(realm, "", 1)
    }


    private fun updateCompanySuccess(realm: Realm, updateTime: String) {
        updateCompanyStatus(realm, updateTime, 2)
    }

    /**
     * 通过修改updateStatus来标识是否需要更新
     * 更新成功后更新状态
     */
    private fun updateDepartmentStatus(realm: Realm, tenantId: String,
                                       orgs: List<String>, updateTime: String,
                                       updateType: Int, updateStatus: Int) {
        for (orgId in orgs) {
            // Must match the oid format built in insertDepartmentStatus, or the lookup finds
            // nothing and the org is skipped silently.
            val oid = tenantId + "_" + orgId
            val updateRecord = realm.where(RLMUpdateRecord::class.java)
                    .equalTo("oid", oid)
                    .equalTo("updateType", updateType)
                    .findFirst()
            if (updateRecord != null) {
                if (updateStatus == 2) {
                    updateRecord.updateServerTime = updateTime
                    updateRecord.updateLocalTime = System.currentTimeMillis()
                }
                updateRecord.updateStatus = updateStatus
            }
        }
    }

    /**
     * 删除该企业updateType为2的记录，以及所有updateType为4的记录
     */
    fun deleteCompanyStatus(realm: Realm, tendId: String) {
        //条件为 (tenantId且updateType为2) 或 updateType为4
        realm.where(RLMUpdateRecord::class.java)
                .equalTo("tenantId", tendId)
                .equalTo("updateType", 2)
                .or()
                .equalTo("updateType", 4)
                .findAll()
                .deleteAllFromRealm()
    }

    /**
     * 将所有状态为0的记录的状态置为1
     */
    fun fixUpdateRecord(realm: Realm) {
        // Same reset as the first step of getCompanyUpdateTimeAndUpdate, but inside the caller's
        // transaction.
        val updateRecords = realm.where(RLMUpdateRecord::class.java)
                .equalTo("updateStatus", 0)
                .findAll()
        for (updateRecord in updateRecords) {
            updateRecord.updateStatus = 1
        }
    }

    fun getUpdateDepartmentList(realm: Realm, updateType: Int, checkConfig: Int = 0): List<OrgDTO> {
        // Sorting by tenantId puts each tenant's rows next to each other, which the tenant-change
        // logic below relies on. With checkConfig 2 and pending rows b1, b2, b3 of tenant B then
        // a1 of tenant A, the result is B[b1,b2], B[b3], A[a1]. count runs over all rows, not per
        // tenant, and the size check is skipped for the row that starts a new tenant.
        val updateRecords = realm.where(RLMUpdateRecord::class.java)
                .equalTo("updateType", updateType)
                .equalTo("updateStatus", 0)
                .sort("tenantId", Sort.DESCENDING).findAll()
        var list = ArrayList<OrgChildDTO>()
        val data: MutableList<OrgDTO> = mutableListOf()
        var count = 0
        if (!updateRecords.isEmpty()) {
            val firstElement = updateRecords[0]
            // Guards against a null first element so tenantId has a starting value.
            if (firstElement != null) {
                var tenantId = firstElement.tenantId
                for (updateRecord in updateRecords) {
                    count++
                    //组装orgDTO
                    list.add(OrgChildDTO(updateRecord.orgId, updateRecord.updateServerTime))

                    if (tenantId == updateRecord.tenantId) {
                        // checkConfig 0 disables batching by size; otherwise the batch is flushed
                        // when the running count reaches a multiple of checkConfig.
                        if (checkConfig == 0 || count % checkConfig != 0) {
                            continue
                        }
                        data.add(OrgDTO(tenantId, list))
                        list = ArrayList()
                        continue
                    }
                    // The current record has already been added to list, so it is taken out
                    // before the previous tenant's batch is flushed, then starts the new batch.
                    val child = list.removeAt(list.size - 1)
                    // Empty when the previous tenant's batch was just flushed by the size limit,
                    // which prevents sending an OrgDTO with no children.
                    if (list.isNotEmpty()) {
                        data.add(OrgDTO(tenantId, list))
                        list = ArrayList()
                    }
                    list.add(child)
                    tenantId = updateRecord.tenantId
                }
                // Flushes the last tenant's remaining rows, which no tenant change follows.
                if (list.isNotEmpty()) {
                    data.add(OrgDTO(tenantId, list))
                }
            }
        }
        return data
    }

    /**
     * New orgs get a pending row carrying parent and path; known orgs are only re-marked pending.
     */
    fun insertDepartmentStatus(realm: Realm, orgResult: OrganizationList, updateType: Int) {
        val tendId = orgResult.tendId
        for (department in orgResult.organizationList) {
            val oid = tendId + "_" + department.orgId
            val record = realm.where(RLMUpdateRecord::class.java).equalTo("oid", oid)
                    .equalTo("updateType", updateType)
                    .findFirst()
            if (record == null) {
                //不存在对应的记录，需要新增
                val updateRecord = RLMUpdateRecord()
                updateRecord.updateStatus = 0
                updateRecord.updateLocalTime = System.currentTimeMillis()
                updateRecord.updateType = updateType
                updateRecord.tenantId = tendId
                updateRecord.orgId = department.orgId
                updateRecord.orgParentId = department.parentId
                updateRecord.orgPath = department.prefixId
                updateRecord.oid = oid
                realm.copyToRealm(updateRecord)
            } else {
                //存在对应的数据，比较updateTime
                val updateTime = record.updateServerTime
                val compareTime = department.updateTime
                // String compareTo is lexicographic. An equal or greater incoming value marks the
                // row pending again; a smaller one leaves its status unchanged.
                if (compareTime.compareTo(updateTime) >= 0) {
                    record.updateStatus = 0
                }
            }
        }

    }

    /**
     * Passes an empty time, which is ignored because status 1 does not write any times.
     */
    fun updateDepartmentFailed(realm: Realm, orgDTO: OrgDTO, updateType: Int) {
        val orgList = mutableListOf<String>()
        for (orgChild in orgDTO.organizationList) {
            orgList.add(orgChild.organizationId)
        }
        updateDepartmentStatus(realm, orgDTO.tendId, orgList, "", updateType, 1)
    }

    /**
     * Self-contained overload: opens, commits and closes its own Realm around the
     * transaction-scoped version.
     */
    fun updateDepartmentFailed(orgDTO: OrgDTO, updateType: Int) {
        realm.use { realm ->
            realm.executeTransaction {
            updateDepartmentFailed(realm, orgDTO, updateType)
            }
        }
    }

    /**
     * Stores updateTime on every listed org's row for this updateType; orgs without a row are
     * skipped.
     */
    fun updateDepartmentSuccess(realm: Realm, orgDTO: OrgDTO, updateTime: String, updateType: Int) {
        val orgList = mutableListOf<String>()
        for (orgChild in orgDTO.organizationList) {
            orgList.add(orgChild.organizationId)
        }
        updateDepartmentStatus(realm, orgDTO.tendId, orgList, updateTime, updateType, 2)
    }

    fun updateDepartmentSuccess(orgDTO: OrgDTO, updateTime: String, updateType: Int) {
        realm.use {realm ->
            realm.executeTransaction {
            updateDepartmentSuccess(realm, orgDTO, updateTime, updateType)
            }
        }
    }

    fun updateCompanyFailed() {
        realm.use { realm ->
            realm.executeTransaction { updateCompanyFailed(realm) }
        }
    }

    fun updateCompanySuccess(updateTime: String) {
        realm.use { realm ->
            realm.executeTransaction { updateCompanySuccess(realm, updateTime) }
        }
    }

    /**
     * JVM class initialization of Holder creates the single instance lazily on first access.
     */
    private object Holder {
        val INSTANCE = RLMUpdateRecordHelper()
    }

    companion object {

        /**
         * Renames the property's JVM getter so it does not clash with the explicit getInstance()
         * below, which gives Java callers that method name.
         */
        @get:JvmName("instanceValue")
        val instance: RLMUpdateRecordHelper
            get() = Holder.INSTANCE

        fun getInstance(): RLMUpdateRecordHelper = instance
    }
}
