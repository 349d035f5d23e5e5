/*
 * Keeps a Realm-backed scratch list of user IDs, where each RLMTempUser row has a type of 0 for
 * current members or 1 for checked members. Most operations come in two forms. One opens the
 * default Realm, wraps any write in a transaction and closes the Realm. The other takes the
 * caller's Realm and, for writes, expects the caller to already be inside a transaction. Reads
 * copy the user IDs into plain lists, and getGroupUserTempList joins both lists with user records
 * looked up through RLMUserHelper.
 */
package com.calnovan.hio.data.local

import com.calnovan.hio.data.chat.GroupUser
import com.calnovan.hio.data.local.db.RLMTempUser
import io.realm.Realm

/**
 * 临时保存的成员列表（type 0 为当前成员，1 为选中成员）
 */
class RLMTempUserHelper private constructor() {
    companion object {
        /**
         * The getter is renamed because its default JVM name, getInstance, would clash with the
         * getInstance() function below.
         */
        @get:JvmName("instanceValue")
        val instance: RLMTempUserHelper
            get() = Holder.INSTANCE

        fun getInstance(): RLMTempUserHelper = instance
    }

    /**
     * INSTANCE is created on first access to Holder, so the single helper is built lazily.
     */
    private object Holder {
        val INSTANCE = RLMTempUserHelper()
    }

    /**
     * 获得Realm
     */
    private fun getRealm(): Realm {
        return Realm.getDefaultInstance()
    }


    /***
     * 获得临时保存的成员列表
     */
    fun getGroupUserTempList(): MutableList<GroupUser> {
        // The use block closes the Realm once the list has been built and returned.
        getRealm().use { realm ->
            return getGroupUserTempList(realm)
        }
    }

    private fun getGroupUserTempList(realm: Realm): MutableList<GroupUser> {
        // Current members come first, flagged false, then checked members, flagged true. With
        // current ["a"] and checked ["b"], the result holds the user for a with false, then the
        // user for b with true.
        val arrayList = mutableListOf<GroupUser>()
        val userIds = getUserListCurrent(realm)
        val userCheckedIds = getUserListChecked(realm)
        userIds.forEach {
            val user = RLMUserHelper.getInstance().getUserByIM(realm, it)
            arrayList.add(GroupUser(user, false))
        }
        userCheckedIds.forEach {
            val user = RLMUserHelper.getInstance().getUserByIM(realm, it)
            arrayList.add(GroupUser(user, true))
        }
        return arrayList
    }

    fun getUserList(type: Int? = null): MutableList<String> {
        getRealm().use { realm ->
            return getUserList(realm, type)
        }
    }

    fun getUserList(realm: Realm, type: Int? = null): MutableList<String> {
        val list = mutableListOf<String>()
        val query = realm.where(RLMTempUser::class.java)
        // A null type leaves the query unfiltered, so rows of both types are returned.
        if (type != null) {
            query.equalTo("type", type)
        }
        query.findAll().forEach { list.add(it.userId) }
        return list
    }

    /***
     * 获得临时查询列表
     */
    fun getUserListCurrent(): MutableList<String> {
        getRealm().use { realm ->
            return getUserListCurrent(realm)
        }
    }

    fun getUserListCurrent(realm: Realm): MutableList<String> {
        val list = mutableListOf<String>()
        val query = realm.where(RLMTempUser::class.java)
        query.equalTo("type", 0)
        query.findAll().forEach { list.add(it.userId) }
        return list
    }

    /***
     * 获得选中的列表
     */
    fun getUserListChecked(): MutableList<String> {
        getRealm().use { realm ->
            return getUserListChecked(realm)
        }
    }

    fun getUserListChecked(realm: Realm): MutableList<String> {
        val list = mutableListOf<String>()
        val query = realm.where(RLMTempUser::class.java)
        query.equalTo("type", 1)
        query.findAll().forEach { list.add(it.userId) }
        return list
    }


    /***
     * 删除成员以及选择成员列表
     */

     fun clearAll() {
        getRealm().use { realm ->
            realm.executeTransaction {
                val query = realm.where(RLMTempUser::class.java)
                query.findAll().deleteAllFromRealm()
            }
        }
    }

    /**
     * Deletes without opening a transaction, so the caller must already hold one on this Realm.
     */
    fun clearCurrent(realm: Realm) {
        val query = realm.where(RLMTempUser::class.java)
        query.equalTo("type", 0)
        query.findAll().deleteAllFromRealm()
    }


    /***
     * 更新选中用户
     */
    fun updateUserListChecked(ids: List<String>) {
        getRealm().use { realm ->
            realm.executeTransaction {
                // This removes every row, type 0 included, before writing the ids as type 1, so
                // afterwards only the checked list remains.
                val query = realm.where(RLMTempUser::class.java)
                query.findAll().deleteAllFromRealm()
                updateUserList(realm, ids, 1)
            }
        }
    }

    fun updateUserListChecked(realm: Realm, ids: List<String>) {
        val query = realm.where(RLMTempUser::class.java)
        query.findAll().deleteAllFromRealm()
        updateUserList(realm, ids, 1)
    }


    /***
     * 更新对应的成员或者群聊成员
     */
    fun updateUserListCurrent(ids: List<String>) {
        getRealm().use { realm ->
            realm.executeTransaction {
                updateUserListCurrent(realm, ids)
            }
        }
    }

    fun updateUserListCurrent(realm: Realm, ids: List<String>) {
        updateUserList(realm, ids, 0)
    }


    /**
     * Builds one RLMTempUser per id with the given type and passes them all to copyToRealmOrUpdate
     * in one call. An empty id list skips the write. It must run inside the caller's transaction.
     */
    internal fun updateUserList(realm: Realm, userIds: List<String>, type: Int) {
        val list = mutableListOf<RLMTempUser>()
        userIds.forEach { list.add(RLMTempUser(it, type)) }
        if (list.isNotEmpty()) {
            realm.copyToRealmOrUpdate(list)
        }
    }


    /***
     * 删除对应的成员
     */
    fun deleteUserByIds(ids: List<String>) {
       getRealm().use { realm->
           realm.executeTransaction {
               deleteUserByIds(realm, ids)
           }
       }
    }

    fun deleteUserByIds(realm: Realm, ids: List<String>) {
        // Matches on userId alone, so the first row found, of either type, is deleted. Only one
        // row is removed for each occurrence of an id in the list.
        ids.forEach {
            val query = realm.where(RLMTempUser::class.java)
            query.equalTo("userId",it)
            val tempUser = query.findFirst()
            tempUser?.deleteFromRealm()
        }
    }


    /***
     * 删除当前列表中对应的成员
     */
    fun deleteCurrentUserByIds(ids: List<String>) {
        getRealm().use { realm->
            realm.executeTransaction {
                deleteCurrentUserByIds(realm,ids)
            }
        }
    }

    fun deleteCurrentUserByIds(realm: Realm,ids: List<String>) {
        ids.forEach {
            // Adding the type 0 filter limits deletion to current members, leaving checked rows
            // with the same userId untouched.
            val query = realm.where(RLMTempUser::class.java)
            query.equalTo("userId",it)
            query.equalTo("type", 0)
            val tempUser = query.findFirst()
            tempUser?.deleteFromRealm()
        }
    }


    /**
     * Counts rows of both types together.
     */
    fun getUserListCount(realm: Realm): Int {
        val query = realm.where(RLMTempUser::class.java)
        return query.findAll().size
    }


    /**
     * Renamed to avoid clashing with getUserListCurrent(). Each read opens a Realm and runs the
     * query again.
     */
    @get:JvmName("userListCurrentValue")
    val userListCurrent: MutableList<String>
        get() = getUserListCurrent()

    @get:JvmName("userListCheckedValue")
    val userListChecked: MutableList<String>
        get() = getUserListChecked()
}
