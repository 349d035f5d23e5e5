/*
 * Stores chat groups and their members in Realm and turns the stored rows into Group, GroupUser
 * and User values for the rest of the app. Methods without a Realm parameter open the default
 * Realm, close it through use, and wrap writes in executeTransaction, then hand off to the
 * overloads that take a Realm. Those overloads do the work and need the caller to hold an open
 * Realm and, for writes, an active transaction. The owner is kept on the group row, not as a
 * member row, so readers list the owner first and member counts add one for the owner.
 */
package com.calnovan.hio.data.local

import com.fenmelix.sdk.core.group.EMGroup
import com.calnovan.hio.common.utils.Logger
import com.calnovan.hio.data.chat.Announcement
import com.calnovan.hio.data.chat.Group
import com.calnovan.hio.data.chat.GroupUser
import com.calnovan.hio.data.local.db.RLMGroup
import com.calnovan.hio.data.local.db.RLMGroupMember
import com.calnovan.hio.data.local.db.RLMUser
import com.calnovan.hio.data.user.GroupUserData
import com.calnovan.hio.data.user.User
import com.calnovan.park.base.utils.AccountHelper
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort

/**
 * RealmGroup 相关操作
 */


class RLMGroupHelper private constructor() {
    /**
     * Each call returns a reference that the caller closes with use, so managed objects read
     * through it are only valid inside that block; the public readers copy fields into plain
     * values before returning.
     */
    private fun getRealm(): Realm = Realm.getDefaultInstance()

    /**
     * If no group row has this gid, the returned Announcement is the freshly built one with
     * nothing copied into it.
     */
    fun getAnnouncement(groupId: String): Announcement {
        val announcement = Announcement()
        getRealm().use { realm ->
            val query = realm.where(RLMGroup::class.java)
            query.equalTo("gid", groupId)
            val group = query.findFirst()
            if (group != null) {
                announcement.announcement = group.announcement
            }
        }
        return announcement
    }

    /**
     * The transaction's receiver is the same Realm that was opened here, so the overload's writes
     * land in this transaction.
     */
    fun updateAnnouncement(groupId: String, announcement: Announcement) {
        getRealm().use { realm -> realm.executeTransaction { updateAnnouncement(it, groupId, announcement) } }
    }

    // 更新群聊名
    fun updateGroupName(groupId: String, groupName: String) {
        // The overload also recomputes both pinyin fields, which keeps the name-sorted group list
        // in step with the new name.
        getRealm().use { realm -> realm.executeTransaction { updateGroupName(realm, groupId, groupName) } }
    }

    /**
     * The member count only changes when a member row for this pair actually existed.
     */
    fun deleteGroupMember(groupId: String, memberId: String) {
        getRealm().use { realm -> realm.executeTransaction { deleteGroupMember(realm, groupId, memberId) } }
    }

    /**
     * When the group is not stored, the result is the two-argument Group built from groupId alone,
     * not null.
     */
    fun getGroup(groupId: String): Group {
        return getRealm().use { realm -> getGroup(realm, groupId) }
    }

    // 获取群聊列表(群聊列表页面)
    fun getGroupList(showOnlyOwner: Boolean): MutableList<Group> {
        val groupList = ArrayList<Group>()
        getRealm().use { realm ->
            val query = realm.where(RLMGroup::class.java)
            if (showOnlyOwner) {
                query.equalTo("owner", AccountHelper.getCurrentUserId())
            }
            query.sort("pinyinFull", Sort.ASCENDING)
            val datas = query.findAll() as RealmResults<RLMGroup>
            for (data in datas) {
                groupList.add(
                        Group(data.gid, data.name, data.avatarURL, data.memberCount, data.pinyinFull, data.pinyinSample))
            }
        }
        return groupList
    }

    /**
     * Returns an empty string when no group row has this gid.
     */
    fun getGroupOwner(groupId: String): String = getRealm().use {
        it.where(RLMGroup::class.java)
                .equalTo("gid", groupId)
                .findFirst()?.owner ?: ""
    }

    fun getGroupUserList(groupId: String): MutableList<GroupUser> {
        return getRealm().use { realm -> getGroupUserList(realm, groupId) }
    }

    /**
     * Needs the caller's transaction. A repeat call for the same gid and mid adds nothing and
     * leaves the count alone. If the group row is missing, the member row is still created but no
     * count is changed.
     */
    fun addGroupMember(realm: Realm, groupId: String, memberId: String) {
        val query = realm.where(RLMGroupMember::class.java)
        query.equalTo("gid", groupId)
        query.equalTo("mid", memberId)
        if (query.findFirst() == null) {
            // 增加群聊数据
            val group = realm.where(RLMGroup::class.java)
            group.equalTo("gid", groupId)
            val groupData = group.findFirst()
            if (groupData != null) {
                groupData.memberCount = groupData.memberCount + 1
            }
            // 增加群聊成员数据
            val member = RLMGroupMember()
            member.mid = memberId
            member.gid = groupId
            realm.copyToRealm(member)
        }
    }

    /* --- change group owner --- */
    fun changeOwner(realm: Realm, groupId: String, newOwner: String) {
        val group = realm.where(RLMGroup::class.java)
        group.equalTo("gid", groupId)
        val groupData = group.findFirst()
        groupData?.let {
            val oldOwner = groupData.owner
            // 查询群主身份被人的数据，并将其删除
            val deleteMember = realm.where(RLMGroupMember::class.java)
            deleteMember.equalTo("gid", groupId)
            deleteMember.equalTo("mid", newOwner)
            deleteMember.findFirst()?.deleteFromRealm()

            // 查询原群主对应身份的成员数据是否存在，如果不存在，创建一条新的数据
            val oldOwnerMember = realm.where(RLMGroupMember::class.java)
            oldOwnerMember.equalTo("gid", groupId)
            oldOwnerMember.equalTo("mid", oldOwner)
            if (oldOwnerMember.findFirst() == null) {
                realm.copyToRealm(RLMGroupMember(oldOwner, groupId, System.currentTimeMillis()))
            }

            // 将新的群主id更新到群聊信息里
            groupData.owner = newOwner
        }
    }

    /* --- delete a group --- */
    fun deleteGroupById(groupId: String) {
        // Runs the private overload in one transaction, so the group row, its conversation, its
        // update-log entry and its member rows are removed together.
        getRealm().use { realm -> realm.executeTransaction { deleteGroupById(it, groupId) } }
    }

    fun updateGroup(emGroup: EMGroup) {
        // Inserts the group if its id is unknown, otherwise overwrites the stored fields from the
        // EMGroup.
        getRealm().use { realm -> realm.executeTransaction { updateGroup(realm, emGroup) } }
    }

    // 仅仅更新本地
    fun updateGroupAvatar(groupId: String, avatarUrl: String) {
        // Writes only the avatarURL column and does nothing if the group is not stored.
        return getRealm().use { realm ->
            realm.executeTransaction {
                val query = realm.where(RLMGroup::class.java)
                query.equalTo("gid", groupId)
                val group = query.findFirst()
                group?.avatarURL = avatarUrl
            }
        }

    }

    // 判断当前用户是否为群主
    fun isOwner(groupId: String): Boolean = getRealm().use { realm -> isOwner(realm, groupId) }


    fun isOwner(realm: Realm, groupId: String): Boolean {
        val query = realm.where(RLMGroup::class.java)
        query.equalTo("gid", groupId)
        val group = query.findFirst()
        // Returns false both when the group is missing and when someone else owns it.
        return group != null && group.owner == AccountHelper.getCurrentUserId()
    }

    /**
     * Member rows are deleted even when no group row matched, so this also clears orphaned
     * members.
     */
    private fun deleteGroupById(realm: Realm, groupId: String) {

        val query = realm.where(RLMGroup::class.java)
        query.equalTo("gid", groupId)
        val group = query.findFirst()
        group?.deleteFromRealm()

        // delete group conversation
        RLMConversationHelper.instance.deleteConversation(realm, groupId)
        RLMUpdateLogHelper.instance.deleteUpdateGroup(realm, groupId)
        // 删除当前群对应的群成员信息
        val deleteMember = realm.where(RLMGroupMember::class.java)
        deleteMember.equalTo("gid", groupId)
        deleteMember.findAll().deleteAllFromRealm()
    }

    /**
     * The owner id comes first, then member ids in query order. Example: owner "a" with member
     * rows "b" and "c" gives ["a","b","c"]. Without a group row, only member ids are returned.
     */
    fun getGroupUserIds(realm: Realm, groupId: String): List<String> {
        val ids = ArrayList<String>()
        // 数据库查询
        val groupMemberQuery = realm.where(RLMGroupMember::class.java)
        groupMemberQuery.equalTo("gid", groupId)
        val members = groupMemberQuery.findAll() as RealmResults<RLMGroupMember>
        val group = realm.where(RLMGroup::class.java)
        group.equalTo("gid", groupId)
        val data = group.findFirst()
        if (data != null) {
            ids.add(data.owner)
        }
        for (member in members) {
            ids.add(member.mid)
        }
        return ids
    }

    /**
     * Same order as getGroupUserIds. The owner's entry is flagged true and every member entry
     * false, and each user is looked up through RLMUserHelper.getUserByIM.
     */
    fun getGroupUserList(realm: Realm, groupId: String): MutableList<GroupUser> {
        // 数据库查询
        val groupMemberQuery = realm.where(RLMGroupMember::class.java)
        groupMemberQuery.equalTo("gid", groupId)
        val members = groupMemberQuery.findAll() as RealmResults<RLMGroupMember>
        val list = ArrayList<GroupUser>()
        val group = realm.where(RLMGroup::class.java)
        group.equalTo("gid", groupId)
        val data = group.findFirst()
        // 添加群主个人IM
        if (data != null) {
            list.add(
                    GroupUser(RLMUserHelper.instance.getUserByIM(realm, data.owner), true)
            )
        }
        // 添加其他个人IM
        for (member in members) {
            list.add(
                    GroupUser(RLMUserHelper.instance.getUserByIM(realm, member.mid), false)
            )
        }
        return list
    }

    // 保存个人详细信息
    fun insertGroupUser(realm: Realm, list: List<GroupUserData>) {
        for (userData in list) {
            val rUserQuery = realm.where(RLMUser::class.java)
            rUserQuery.equalTo("mId", userData.mId)
            val rUserData = rUserQuery.findFirst()
            if (rUserData == null) {
                val user = RLMUser()
                user.avatarUrl = userData.avatarUrl
                user.gender = userData.gender
                user.mId = userData.mId
                user.nickName = userData.nickName
                user.nickNameSimple = userData.nickNameSample
                user.nickNameFull = userData.nickNameFull
                user.mobile = userData.mobile
                realm.copyToRealmOrUpdate(user)
            } else {
                rUserData.avatarUrl = userData.avatarUrl
                rUserData.gender = userData.gender
                rUserData.nickName = userData.nickName
                rUserData.mobile = userData.mobile
                rUserData.nickNameSimple = userData.nickNameSample
                rUserData.nickNameFull = userData.nickNameFull
            }
        }
    }

    /**
     * Realm 操作
     */

    /* --- update local group data --- */
    fun updateGroupName(realm: Realm, groupId: String, groupName: String) {
        val query = realm.where(RLMGroup::class.java)
        query.equalTo("gid", groupId)
        val data = query.findFirst()
        if (data != null) {
            data.name = groupName
            data.pinyinFull = Logger.getPinyin(groupName, true)
            data.pinyinSample = Logger.getPinyin(groupName, false)
        }
    }

    // update group members data
    fun updateGroupMembers(realm: Realm, groupId: String, memberIds: List<String>) {
        val query = realm.where(RLMGroupMember::class.java)
        query.equalTo("gid", groupId)
        val datas = query.findAll() as RealmResults<RLMGroupMember>
        // delete first
        datas.deleteAllFromRealm()

        val group = realm.where(RLMGroup::class.java)
        group.equalTo("gid", groupId)
        val groupData = group.findFirst()
        val saveData = ArrayList<RLMGroupMember>()
        for (memberId in memberIds) {
            val groupMember = RLMGroupMember()
            groupMember.gid = groupId
            groupMember.mid = memberId
            // All rows in one call get timestamps taken during the same loop.
            groupMember.updateTime = System.currentTimeMillis()
            saveData.add(groupMember)
        }
        realm.copyToRealm(saveData)
        // the owner is not stored as a member, so it is counted separately
        groupData?.memberCount = saveData.size + 1
    }

    /**
     * A nested object is created on first access, so the single instance is built lazily; the
     * private constructor leaves the companion accessors as the only way to get it.
     */
    private object Holder {
        val INSTANCE = RLMGroupHelper()
    }

    /**
     * Writes only the announcement text and does nothing if the group is not stored.
     */
    fun updateAnnouncement(
            realm: Realm,
            groupId: String,
            announcement: Announcement
    ) {
        val group = realm.where(RLMGroup::class.java)
        group.equalTo("gid", groupId)
        val groupData = group.findFirst()
        groupData?.announcement = announcement.announcement
    }

    /**
     * Needs an active transaction. The count is decremented only when a member row was deleted,
     * and never drops below zero.
     */
    fun deleteGroupMember(
            realm: Realm,
            groupId: String,
            memberId: String
    ) {
        val query = realm.where(RLMGroupMember::class.java)
        query.equalTo("gid", groupId)
        query.equalTo("mid", memberId)
        val deleteData = query.findFirst()
        deleteData?.let {
            // 删除群聊成员数据
            deleteData.deleteFromRealm()
            // 更新群聊数据
            val group = realm.where(RLMGroup::class.java)
            group.equalTo("gid", groupId)
            val groupData = group.findFirst()
            groupData?.let {
                var memberCount = groupData.memberCount
                if (memberCount > 0) {
                    memberCount -= 1
                    groupData.memberCount = memberCount
                }
            }
        }
    }

    /**
     * Returns the managed row or null; it is only usable while the passed Realm stays open.
     */
    fun getGroupById(realm: Realm, groupId: String): RLMGroup? {
        val groupQuery = realm.where(RLMGroup::class.java)
        groupQuery.equalTo("gid", groupId)
        return groupQuery.findFirst()
    }

    /**
     * Always returns a User carrying mId; avatar, gender and name are filled only when an RLMUser
     * row matches.
     */
    fun getGroupUser(realm: Realm, mId: String): User {
        val user = User()
        user.mId = mId
        val userQuery = realm.where(RLMUser::class.java)
        userQuery.equalTo("mId", mId)
        val data = userQuery.findFirst()
        if (data != null) {
            user.avatarUrl = data.avatarUrl
            user.gender = data.gender
            user.name = data.nickName
        }
        return user
    }

    /**
     * Reads owner too, which the list view's Group construction leaves out.
     */
    fun getGroup(
            realm: Realm,
            groupId: String
    ): Group {
        val group = Group(groupId, groupId)
        val query = realm.where(RLMGroup::class.java)
        query.equalTo("gid", groupId)
        val data = query.findFirst()
        return if (data != null) {
            Group(groupId, data.name, data.avatarURL, data.memberCount,
                    data.pinyinFull, data.pinyinSample, data.owner)
        } else {
            group
        }
    }

    /**
     * Insert-only: groups already stored are left untouched, unlike the single-group overload,
     * which overwrites them. A null name or owner is stored as an empty string, and pinyin is
     * computed from that string.
     */
    fun updateGroup(
            realm: Realm,
            groupList: List<EMGroup>
    ) {
        for (emGroup in groupList) {
            val group = realm.where(RLMGroup::class.java)
            group.equalTo("gid", emGroup.getGroupId())
            val groupData = group.findFirst()
            if (groupData == null) {
                val insertData = RLMGroup()
                insertData.name = emGroup.getName() ?: ""
                insertData.pinyinFull = Logger.getPinyin(emGroup.getName() ?: "", true)
                insertData.pinyinSample = Logger.getPinyin(emGroup.getName() ?: "", false)
                insertData.gid = emGroup.getGroupId() ?: ""
                insertData.allowInvites = emGroup.getAllowInvites()
                insertData.description = emGroup.getDescription()
                insertData.maxUserCount = emGroup.getMaxUserNum()
                insertData.memberCount = emGroup.getMemberCount()
                insertData.owner = emGroup.getOwner() ?: ""
                insertData.membersOnly = emGroup.isMemberOnly()
                insertData.isPublic = emGroup.isPublic()
                insertData.announcement = emGroup.getAnnouncement()
                insertData.avatarURL = emGroup.getAvatarURL()
                realm.copyToRealmOrUpdate(insertData)
            }
        }
    }

    /**
     * Inserts when missing, otherwise overwrites every field except gid from the EMGroup,
     * including memberCount and owner. Member rows are not touched.
     */
    private fun updateGroup(
            realm: Realm,
            emGroup: EMGroup
    ) {
        val group = realm.where(RLMGroup::class.java)
        group.equalTo("gid", emGroup.getGroupId())
        val groupData = group.findFirst()
        if (groupData == null) {
            val insertData = RLMGroup()
            insertData.name = emGroup.getName() ?: ""
            insertData.pinyinSample = Logger.getPinyin(emGroup.getName() ?: "", false)
            insertData.pinyinFull = Logger.getPinyin(emGroup.getName() ?: "", true)
            insertData.gid = emGroup.getGroupId() ?: ""
            insertData.allowInvites = emGroup.getAllowInvites()
            insertData.description = emGroup.getDescription()
            insertData.maxUserCount = emGroup.getMaxUserNum()
            insertData.memberCount = emGroup.getMemberCount()
            insertData.owner = emGroup.getOwner() ?: ""
            insertData.membersOnly = emGroup.isMemberOnly()
            insertData.isPublic = emGroup.isPublic()
            insertData.announcement = emGroup.getAnnouncement()
            insertData.avatarURL = emGroup.getAvatarURL()
            realm.copyToRealmOrUpdate(insertData)
        } else {
            groupData.name = emGroup.getName() ?: ""
            groupData.pinyinFull = Logger.getPinyin(emGroup.getName() ?: "", true)
            groupData.pinyinSample = Logger.getPinyin(emGroup.getName() ?: "", false)
            groupData.allowInvites = emGroup.getAllowInvites()
            groupData.description = emGroup.getDescription()
            groupData.maxUserCount = emGroup.getMaxUserNum()
            groupData.memberCount = emGroup.getMemberCount()
            groupData.owner = emGroup.getOwner() ?: ""
            groupData.membersOnly = emGroup.isMemberOnly()
            groupData.isPublic = emGroup.isPublic()
            groupData.announcement = emGroup.getAnnouncement()
            groupData.avatarURL = emGroup.getAvatarURL()
        }
    }

    // update local data
    fun updateGroupMembers(groupId: String, members: List<String>) {
        // Runs the replace-all member update in its own transaction.
        getRealm().use { realm -> realm.executeTransaction { updateGroupMembers(realm, groupId, members) } }
    }

    companion object {

        fun getInstance(): RLMGroupHelper {
            return Holder.INSTANCE
        }

        /**
         * Renaming the Java getter to instanceValue keeps the property's generated getInstance()
         * from clashing with the getInstance() function above; both return the same object.
         */
        @get:JvmName("instanceValue")
        val instance: RLMGroupHelper
            get() = Holder.INSTANCE
    }
}
