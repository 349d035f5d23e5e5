/*
 * Reads and writes the app's Realm store for contacts and chat lists: starred (attention) and
 * muted (disturb) ids, the recent-conversation list, starred contacts, organisation sort orders,
 * and a login-time reset. The single instance comes from a lazily created holder. Methods that
 * take a Realm run on the caller's instance, so the caller keeps it open while it uses the
 * returned objects and closes it afterwards. Methods that take none open their own instance with
 * getRealm and close it through use, doing every write inside one synchronous transaction.
 */
package com.calnovan.hio.data.local

import android.text.TextUtils

import com.calnovan.hio.AppInfo
import com.calnovan.hio.data.entity.ContactsRecentPerson
import com.calnovan.hio.data.entity.ContactsStarList
import com.calnovan.hio.data.local.db.RLMAttention
import com.calnovan.hio.data.local.db.RLMConversation
import com.calnovan.hio.data.local.db.RLMDisturb
import com.calnovan.hio.data.local.db.RLMOrgUser
import com.calnovan.hio.data.local.db.RLMOrganization
import com.calnovan.hio.data.local.db.RLMUser
import com.calnovan.hio.data.org.OrgDepartment
import com.calnovan.hio.data.org.OrgItem
import com.calnovan.hio.data.org.OrgUser

import io.realm.Realm
import io.realm.Sort

class RealmHelper private constructor() {

    companion object {

        /**
         * Renamed for Java callers because the default getter name, getInstance, would clash with
         * the function below.
         */
        @get:JvmName("instanceValue")
        val instance: RealmHelper
            get() = Holder.INSTANCE

        fun getInstance(): RealmHelper = instance
    }

    private object Holder {
        /**
         * Built once, when Holder is first touched through instance.
         */
        val INSTANCE = RealmHelper()
    }

    /**
     * Each call returns a Realm reference that the caller must close, as the use blocks in this
     * class do.
     */
    fun getRealm(): Realm {
        return Realm.getDefaultInstance()
    }

    /** The same new reference as getRealm, read as a property. */
    @get:JvmName("realmValue")
    val realm: Realm
        get() = getRealm()

    /**
     * A null key returns false without querying; otherwise true when any RLMAttention row has this
     * mId.
     */
    fun getAttention(realm: Realm, key: String?): Boolean {
        if (key == null) return false
        val result = realm.where(RLMAttention::class.java)
        result.equalTo("mId", key)
        return result.findFirst() != null
    }

    fun getDisturb(realm: Realm, mId: String): Boolean {
        val result = realm.where(RLMDisturb::class.java)
        result.equalTo("mId", mId)
        return result.findFirst() != null
    }

    /**
     * Toggles the starred state and returns the new one. An existing row is deleted (false), a
     * missing one is inserted with the current time (true). executeTransaction runs the block
     * synchronously, so isAttention is already set at the return; if the block throws, the write
     * is cancelled and the exception propagates instead.
     */
    fun changeAttention(mId: String): Boolean {
        var isAttention = false
        getRealm().use { realm ->
            realm.executeTransaction {
                val result = realm.where(RLMAttention::class.java)
                result.equalTo("mId", mId)
                val attention = result.findFirst()
                if (attention == null) {
                    realm.copyToRealm(RLMAttention(mId, System.currentTimeMillis()))
                    isAttention = true
                } else {
                    attention.deleteFromRealm()
                    isAttention = false
                }
            }
        }
        return isAttention
    }

    /**
     * Same toggle as changeAttention, applied to RLMDisturb rows: returns true after inserting,
     * false after deleting.
     */
    fun changeDisturb(mId: String): Boolean {
        var isDisturb = false
        getRealm().use { realm ->
            realm.executeTransaction {
                val result = realm.where(RLMDisturb::class.java)
                result.equalTo("mId", mId)
                val disturb = result.findFirst()
                if (disturb == null) {
                    realm.copyToRealm(RLMDisturb(mId, System.currentTimeMillis()))
                    isDisturb = true
                } else {
                    disturb.deleteFromRealm()
                    isDisturb = false
                }
            }
        }
        return isDisturb
    }

    fun getRecentlyList(realm: Realm, queryType: Int): List<ContactsRecentPerson> {
        val lmRecentList = ArrayList<ContactsRecentPerson>()

        // Excludes conversations flagged isDeleted and one fixed cid.
        val result = realm.where(RLMConversation::class.java)
        result.equalTo("isDeleted", false)
        result.notEqualTo("cid", "cchiowenjianzhushou")
        // Any queryType other than 0 or 4 adds no type filter, but the loop below still keeps only
        // single and group chats.
        when (queryType) {
            0 // 0 为只查找单聊
            -> result.equalTo("type", AppInfo.ChatIdFactory.singleChatType())
            4 -> {// 4 为查找单聊和群聊
                result.beginGroup()
                result.equalTo("type", AppInfo.ChatIdFactory.singleChatType())
                result.or()
                result.equalTo("type", AppInfo.ChatIdFactory.groupChatType())
                result.endGroup()
            }
        }

        // Pinned chats come first (topTime descending), and ties are then ordered by latestTime,
        // newest first.
        result.sort(arrayOf("topTime", "latestTime"), arrayOf(Sort.DESCENDING, Sort.DESCENDING))
        val resultList = result.findAll()
        for (item in resultList) {
            // Single chats carry the user looked up by cid and their starred flag from
            // getAttention on the same Realm. Group chats carry the group and always pass false
            // for that flag.
            if (item.type == AppInfo.ChatIdFactory.singleChatType()) {
                val rlmUser = RLMUserHelper.instance.getUserByIM(realm, item.cid)
                lmRecentList.add(ContactsRecentPerson(
                        item.cid, rlmUser.mobile, rlmUser, null,
                        1, 0, RealmHelper.instance.getAttention(realm, item.cid)))
            } else if (item.type == AppInfo.ChatIdFactory.groupChatType()) {
                val group = RLMGroupHelper.instance.getGroup(realm, item.cid)
                lmRecentList.add(ContactsRecentPerson(
                        item.cid, null, null, group,
                        1, AppInfo.ChatIdFactory.groupChatType(), false))
            }
        }

        return lmRecentList
    }

    fun getStarList(realm: Realm): List<ContactsStarList> {
        val starList = ArrayList<ContactsStarList>()
        val result = realm.where(RLMAttention::class.java)
        // Stars whose user row is missing are skipped, so the result can be shorter than the
        // attention table.
        for (attention in result.findAll()) {
            val user = realm.where(RLMUser::class.java)
            user.equalTo("mId", attention.mId)
            val rlmUser = user.findFirst()
            if (rlmUser != null) {
                // The display name falls back from alias to nickname to mobile. Only the alias is
                // tested for emptiness; the other two are tested only for null. Example: alias "",
                // nickName null, mobile set, so the mobile is used.
                var name: String? = if (TextUtils.isEmpty(rlmUser.aliasName)) null else rlmUser.aliasName
                if (name == null) name = rlmUser.nickName
                if (name == null) name = rlmUser.mobile
                starList.add(ContactsStarList(
                        rlmUser.mId, name,
                        rlmUser.avatarUrl, rlmUser.gender,
                        rlmUser.aliasNameFull, rlmUser.aliasNameSimple))
            }
        }
        return starList
    }

    fun getStarListWithSave(list: List<ContactsStarList>): List<ContactsStarList> {
        // An empty input returns an empty list without opening Realm, even when stars are already
        // stored.
        if (list.isEmpty()) return emptyList()

        val mList = ArrayList<ContactsStarList>()
        getRealm().use { realm ->
            realm.executeTransaction {
                // Existing users are never overwritten. Duplicate fids in the list insert only
                // once, because the second lookup finds the row written earlier in the same
                // transaction.
                for (contact in list) {
                    val attention = realm.where(RLMAttention::class.java)
                    attention.equalTo("mId", contact.fid)
                    if (attention.findFirst() == null) {
                        realm.copyToRealm(RLMAttention(contact.fid, System.currentTimeMillis()))
                    }
                    val user = realm.where(RLMUser::class.java)
                    user.equalTo("mId", contact.fid)
                    if (user.findFirst() == null) {
                        // A placeholder user built only from the contact's alias fields, sex and
                        // image.
                        val rlmUser = RLMUser(
                                contact.fid, null, null, null,
                                contact.aliasName, contact.aliasNameFull, contact.aliasNameSimple, null,
                                contact.sex, contact.imgUrl)
                        realm.copyToRealm(rlmUser)
                    }
                }
            }

            // Read after the transaction commits, so the result holds every stored star, including
            // ones absent from the input. It is built with the same name rules as getStarList.
            val result = realm.where(RLMAttention::class.java)
            for (attention in result.findAll()) {
                val user = realm.where(RLMUser::class.java)
                user.equalTo("mId", attention.mId)
                val rlmUser = user.findFirst()
                if (rlmUser != null) {
                    var name: String? = if (TextUtils.isEmpty(rlmUser.aliasName)) null else rlmUser.aliasName
                    if (name == null) name = rlmUser.nickName
                    if (name == null) name = rlmUser.mobile
                    mList.add(ContactsStarList(
                            rlmUser.mId, name,
                            rlmUser.avatarUrl, rlmUser.gender,
                            rlmUser.aliasNameFull, rlmUser.aliasNameSimple))
                }
            }
        }
        return mList
    }

    /**
     * Removes every matching conversation row outright, rather than setting the isDeleted flag
     * that getRecentlyList filters on.
     */
    fun removeItemFromRecentlyList(conversationId: String) {
        getRealm().use { realm ->
            realm.executeTransaction {
                val result = realm.where(RLMConversation::class.java)
                result.equalTo("cid", conversationId)
                val resultList = result.findAll()
                resultList.deleteAllFromRealm()
            }
        }
    }

    /**
     * Copies each item's sort value onto the organisation matching both tenantId and the
     * department id. Items with no stored match are skipped. Each item must be a non-null
     * OrgDepartment; otherwise the cast throws and the whole transaction is cancelled.
     */
    fun setDeptSettingSave(tendId: String, dataList: List<OrgItem?>) {
        getRealm().use { realm ->
            realm.executeTransaction {
                for (item in dataList) {
                    val result = realm.where(RLMOrganization::class.java)
                    result.equalTo("tenantId", tendId)
                    val orgDept = item as OrgDepartment
                    result.equalTo("oid", orgDept.id)
                    val realmOrg = result.findFirst()
                    if (realmOrg != null) {
                        realmOrg.sort = orgDept.sort
                    }
                }
            }
        }
    }


    /**
     * Matches only on uid and updates the first hit; organizationId takes no part in the query.
     * Each item must be a non-null OrgUser, or the cast throws and no sort change from this call
     * is kept.
     */
    fun setUserSettingSave(organizationId: String, dataList: List<OrgItem?>) {
        getRealm().use { realm ->
            realm.executeTransaction {
                for (item in dataList) {
                    val result = realm.where(RLMOrgUser::class.java)
                    val orgUser = item as OrgUser
                    result.equalTo("uid", orgUser.uid)
                    val realmOrg = result.findFirst()
                    if (realmOrg != null) {
                        realmOrg.sort = orgUser.sort
                    }
                }
            }
        }
    }

    // fix realm

    fun fixRealmData() {
        // The four helper calls share one transaction, so they commit together or not at all.
        getRealm().use { realm ->
            realm.executeTransaction {
                RLMUpdateLogHelper.instance.fixRealm(realm)
                RLMUpdateRecordHelper.instance.fixUpdateRecord(realm)
                RLMMessageHelper.instance.fixDownloadData(realm)
                RLMUploadRecordHelper.instance.fixUploadData(realm)
            }
        }
    }

    /**
     * Runs the same four calls in the same order as fixRealmData, preceded by clearAll on the
     * update log unless the caller passes false. Everything happens in one transaction.
     */
    fun loginResetData(isClearUploadData: Boolean = true) {
        getRealm().use { realm ->
            realm.executeTransaction {
                if (isClearUploadData) {
                    RLMUpdateLogHelper.instance.clearAll(realm)
                }
                RLMUpdateLogHelper.instance.fixRealm(realm)
                RLMUpdateRecordHelper.instance.fixUpdateRecord(realm)
                RLMMessageHelper.instance.fixDownloadData(realm)
                RLMUploadRecordHelper.instance.fixUploadData(realm)
            }
        }
    }
}
