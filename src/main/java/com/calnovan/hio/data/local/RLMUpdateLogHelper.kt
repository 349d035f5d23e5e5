/*
 * Rate-limits refreshes of several kinds of data by keeping RLMUpdateLog rows in Realm, keyed by
 * update type and update id, each with a status and a local timestamp. A caller asks an
 * isCanUpdate* method before fetching. If no finished row matches, the check inserts one with
 * status 0 and passes. The matching set*SuccessUpdateTime or set*FailedUpdateTime call then stamps
 * that row with status 2 or 1 and the current time. Methods without a Realm parameter open the
 * default instance and run their own transaction. Methods that take a Realm must be called inside
 * a write transaction, because they insert, modify or delete rows.
 */
package com.calnovan.hio.data.local

import com.calnovan.hio.data.local.db.RLMUpdateLog
import io.realm.Realm

class RLMUpdateLogHelper private constructor() {

    private fun isCanUpdateMyInfo(realm: Realm, isForce: Boolean): Boolean {
        // The interval is 10000 ms when forced and 259200000 ms (three days) otherwise.
        return isCanUpdate(realm, 6, "", if (isForce) 10000L else 259200000L)
    }

    fun isCanUpdateMyInfo(isForce: Boolean = false): Boolean {
        var isTrue = false
        // Opens its own Realm and transaction because the check may insert a record.
        // The result is read out through the captured variable.
        Realm.getDefaultInstance().use { it.executeTransaction { realm ->
            isTrue = isCanUpdateMyInfo(realm, isForce)
        } }
        return isTrue
    }

    fun isCanUpdateCooperateCompany(isForce: Boolean = false): Boolean {
        var isTrue = false
        Realm.getDefaultInstance().use {
            it.executeTransaction { realm ->
                isTrue = isCanUpdate(realm, 3, "", if (isForce) 15000L else 259200000L)
            }
        }
        return isTrue
    }

    fun isCanUpdateGroupAll(): Boolean {
        var isUpdate = false
        Realm.getDefaultInstance().use {
            it.executeTransaction { realm ->
                isUpdate = isCanUpdate(realm, 1, "", 7200000L)
            }
        }
        return isUpdate
    }

    fun setMyInfoSuccessUpdateTime(realm: Realm) {
        setUpdateTime(realm, 6, 2, "")
    }

    fun setFriendListSuccessUpdateTime(realm: Realm) {
        //好友与单位同一条记录
        setUpdateTime(realm, 3, 2, "")
    }

    fun setCooperateCompanySuccessUpdateTime(realm: Realm) {
        //好友与单位同一条记录
        setUpdateTime(realm, 3, 2, "")
    }

    fun setAliasSuccessUpdateTime(realm: Realm) {
        setUpdateTime(realm, 5, 2, "")
    }

    fun setGroupSuccessUpdateTime(realm: Realm, updateId: String) {
        setUpdateTime(realm, 2, 2, updateId)
    }

    private fun setGroupFailedUpdateTime(realm: Realm, updateId: String) {
        setUpdateTime(realm, 2, 1, updateId)
        // A single group failing also marks the all-groups row (type 1) as failed, so the next
        // isCanUpdateGroupAll check passes.
        setUpdateTime(realm, 1, 1, "")
    }

    fun setMyInfoFailedUpdateTime() {
        Realm.getDefaultInstance().use { it.executeTransaction { realm ->
            setUpdateTime(realm, 6, 1, "")
        } }
    }

    fun setCooperateCompanyFailedUpdateTime() {
        //好友与单位同一条记录
        Realm.getDefaultInstance().use { it.executeTransaction { realm ->
            setUpdateTime(realm, 3, 1, "")
        } }
    }

    fun setFriendListFailedUpdateTime() {
        //好友与单位同一条记录
        Realm.getDefaultInstance().use { it.executeTransaction { realm ->
            setUpdateTime(realm, 3, 1, "")
        } }
    }

    fun setGroupAllFailedUpdateTime() {
        Realm.getDefaultInstance().use { it.executeTransaction { realm ->
            setUpdateTime(realm, 1, 1, "")
        } }
    }

    fun setGroupAllSuccessUpdateTime() {
        Realm.getDefaultInstance().use { it.executeTransaction { realm ->
            setUpdateTime(realm, 1, 2, "")
        } }
    }

    fun isCanUpdateFriendList(isForce: Boolean = false): Boolean {
        var isTrue = false
        Realm.getDefaultInstance().use {
            it.executeTransaction { realm ->
                isTrue = isCanUpdate(realm, 3, "", if (isForce) 15000L else 259200000L)
            }
        }
        return isTrue
    }

    private fun isCanUpdateAlias(realm: Realm, isForce: Boolean): Boolean {
        return isCanUpdate(realm, 5, "", if (isForce) 15000L else 259200000L)
    }

    fun isCanUpdateAlias(isForce: Boolean): Boolean {
        var isTrue = false
        Realm.getDefaultInstance().use { it.executeTransaction { realm ->
            isTrue = isCanUpdateAlias(realm, isForce)
        } }
        return isTrue
    }

    fun isCanUpdateGroup(groupId: String, isForce: Boolean): Boolean {
        var isTrue = false
        Realm.getDefaultInstance().use { it.executeTransaction { realm ->
            isTrue = isCanUpdateGroup(realm, groupId, isForce)
        } }
        return isTrue
    }

    private fun isCanUpdateGroup(realm: Realm, groupId: String, isForce: Boolean): Boolean {
        // The group id is used as the update id, so each group has its own row; a forced check
        // waits 30000 ms.
        return isCanUpdate(realm, 2, groupId, if (isForce) 30000L else 259200000L)
    }

    private fun setAliasFailedUpdateTime(realm: Realm) {
        setUpdateTime(realm, 5, 1, "")
    }

    fun setAliasFailedUpdateTime() {
        Realm.getDefaultInstance().use { it.executeTransaction { realm ->
            setAliasFailedUpdateTime(realm)
        } }
    }

    fun setGroupFailedUpdateTime(updateId: String) {
        Realm.getDefaultInstance().use { it.executeTransaction { realm ->
            setGroupFailedUpdateTime(realm, updateId)
        } }
    }

    //updateType: 1 全部群组 2 群组 3 好友与单位 4 合作单位 5 别名 6 个人信息; updateStatus: 1 失败 2 成功
    //没有记录、超过间隔或上次更新失败时可以更新
    private fun isCanUpdate(realm: Realm, type: Int, updateId: String = "", interval: Long): Boolean {
        val realmQuery = realm.where(RLMUpdateLog::class.java)
        realmQuery.equalTo("updateId", updateId)
        // Rows still at status 0 are skipped, so only a finished update (status 1 or 2) can block
        // a refresh.
        realmQuery.notEqualTo("updateStatus", 0)
        realmQuery.equalTo("updateType", type)

        val rlmUpdateLog = realmQuery.findFirst()
        val nowTime = System.currentTimeMillis()

        return when {
            rlmUpdateLog == null -> {
                // Status 0 marks an update that is in progress. This insert writes to Realm, so
                // every caller must be inside a transaction.
                realm.insert(RLMUpdateLog(updateId, type, 0, nowTime))
                true
            }
            // The comparison is strict. For example, with a success stamped at time T and an
            // interval of 259200000, a check at T+1000 falls through to the status test and
            // returns false, while a check at T+259200001 passes here.
            nowTime - rlmUpdateLog.updateLocalTime > interval -> {
                true
            }
            // A failed row passes however recently it was stamped, so failures are retried at
            // once.
            rlmUpdateLog.updateStatus == 1 -> {
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * This does nothing when no row matches, so a status is only recorded after an isCanUpdate
     * call has inserted the row. It does not filter by status, so it can pick up the status 0 row
     * that the check created.
     */
    private fun setUpdateTime(realm: Realm, type: Int, status: Int, updateId: String) {
        val realmQuery = realm.where(RLMUpdateLog::class.java)
        realmQuery.equalTo("updateType", type)
        realmQuery.equalTo("updateId", updateId)
        realmQuery.findFirst()?.run {
            updateStatus = status
            updateLocalTime = System.currentTimeMillis()
        }
    }

    /**
     * Removing every row makes the next check of each type insert a new row and pass.
     */
    fun clearAll(realm: Realm) {
        val realmQuery = realm.where(RLMUpdateLog::class.java)
        realmQuery.findAll().deleteAllFromRealm()
    }

    /**
     * Deleting a group's row makes its next isCanUpdateGroup check insert a fresh row and pass.
     */
    fun deleteUpdateGroup(realm: Realm, groupId: String) {
        val realmQuery = realm.where(RLMUpdateLog::class.java)
        realmQuery.equalTo("updateId", groupId)
        realmQuery.equalTo("updateType", 2)
        realmQuery.findFirst()?.deleteFromRealm()
    }

    /**
     * Turns rows left at status 0 into failures, so the next check for them passes on the status
     * rule instead of waiting out the interval.
     */
    fun fixRealm(realm: Realm) {
        val realmQuery = realm.where(RLMUpdateLog::class.java)
        realmQuery.equalTo("updateStatus", 0)
        val rlmUpdateLogs = realmQuery.findAll()
        for (rlmUpdateLog in rlmUpdateLogs) {
            rlmUpdateLog.updateStatus = 1
        }
    }

    companion object {
        /**
         * The getter is renamed for the JVM so that it does not clash with the explicit
         * getInstance() below; both return the same object.
         */
        @get:JvmName("instanceValue")
        val instance: RLMUpdateLogHelper
            get() = Holder.INSTANCE

        fun getInstance(): RLMUpdateLogHelper = instance
    }

    /**
     * The holder object is initialised on the first read of INSTANCE, which creates the single
     * helper lazily.
     */
    private object Holder {
        val INSTANCE = RLMUpdateLogHelper()
    }
}
