package com.calnovan.hio.data.local

import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.data.entity.SearchChatHistory
import com.calnovan.hio.data.entity.SearchContacts
import com.calnovan.hio.data.entity.SearchFile
import com.calnovan.hio.data.entity.SearchGroup
import com.calnovan.hio.data.entity.SearchItem
import com.calnovan.hio.data.entity.SearchMoreData
import com.calnovan.hio.data.entity.SearchTitle
import com.calnovan.hio.data.entity.SearchUser
import com.calnovan.hio.data.local.db.RLMConversation
import com.calnovan.hio.data.local.db.RLMFriend
import com.calnovan.hio.data.local.db.RLMGroup
import com.calnovan.hio.data.local.db.RLMMessage
import com.calnovan.hio.data.local.db.RLMOrgUser
import com.calnovan.hio.data.local.db.RLMPartner
import com.calnovan.hio.data.local.db.RLMPhoneContacts
import com.calnovan.hio.data.local.db.RLMSearchHistory
import com.calnovan.hio.data.local.db.RLMUser
import com.calnovan.hio.data.msg.constant.MsgDirectionEnum
import com.calnovan.hio.data.msg.constant.MsgTypeEnum
import com.calnovan.hio.data.msg.constant.SessionTypeEnum
import io.realm.Realm
import io.realm.Sort

/**
 * Searches the local store: the search history, contacts (friends, colleagues, outsiders, partners,
 * phone contacts), groups, chat records and chat files. Results are plain items, readable after the
 * Realm is closed.
 */
class RLMSearchHelper private constructor() {

    companion object {
        /** How many hits of one kind the global search shows before a "more" row. */
        private const val GLOBAL_LIMIT = 3

        fun createInstance(): RLMSearchHelper = RLMSearchHelper()
    }

    // ---- search history ----

    fun setSearchHistoryInDB(keyWord: String, searchType: Int) {
        if (keyWord.isBlank()) return
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction {
                // One row per word and type: an older row of the same word is replaced.
                it.where(RLMSearchHistory::class.java)
                    .equalTo(RLMSearchHistory.SEARCH_KEY, keyWord)
                    .equalTo(RLMSearchHistory.SEARCH_TYPE, searchType)
                    .findAll().deleteAllFromRealm()
                it.insert(RLMSearchHistory(keyWord, System.currentTimeMillis(), searchType))
            }
        }
    }

    /** The words searched, newest first; a null type reads the history of every type. */
    fun getSearchHistoryDataFromDB(searchType: Int?): List<String> {
        Realm.getDefaultInstance().use { realm ->
            val query = realm.where(RLMSearchHistory::class.java)
            if (searchType != null) query.equalTo(RLMSearchHistory.SEARCH_TYPE, searchType)
            return query.sort(RLMSearchHistory.SEARCH_TIME, Sort.DESCENDING).findAll().map { it.name }
        }
    }

    /** Clears the history; a null type clears that of every type. */
    fun clearSearchHistoryFromDB(searchType: Int?) {
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction {
                val query = it.where(RLMSearchHistory::class.java)
                if (searchType != null) query.equalTo(RLMSearchHistory.SEARCH_TYPE, searchType)
                query.findAll().deleteAllFromRealm()
            }
        }
    }

    // ---- contact search (contact pickers) ----

    /** Friends, colleagues of tendId (in departId when given) and outsiders, each person once. */
    fun getContactsSearchAll(keyWord: String, idType: Int, tendId: String?, departId: String?, realm: Realm): List<SearchItem> {
        val users = LinkedHashMap<String, SearchUser>()
        val all = getContactsSearchFriendData(keyWord, realm) +
                getContactsSearchColleagueData(tendId, departId, keyWord, realm) +
                getContactsSearchOutsiderData(tendId, keyWord, realm)
        all.filterIsInstance<SearchUser>().forEach { user ->
            val key = user.mId ?: user.uid ?: return@forEach
            if (!users.containsKey(key)) users[key] = user
        }
        return users.values.toList()
    }

    fun getContactsSearchFriendData(keyWord: String, realm: Realm): List<SearchItem> =
        findFriends(keyWord, realm, 0).map { friendToUser(it) }

    fun getContactsSearchPhoneContactsData(keyWord: String, realm: Realm): List<SearchItem> =
        realm.where(RLMPhoneContacts::class.java).findAll()
            .filter { contains(it.name, keyWord) || contains(it.mobile, keyWord) }
            .map { SearchUser(name = it.name, mobile = it.mobile, pinyinFull = it.pinyinFull, isFriend = it.isFrind == 1) }

    /** Outside contacts (orgType 1) of the tenant, or of every tenant when tendId is null. */
    fun getContactsSearchOutsiderData(tendId: String?, keyWord: String, realm: Realm): List<SearchItem> =
        findOrgUsers(tendId, null, keyWord, realm, 1, 0).map { orgUserToUser(it, SearchItem.RELATION_OUTER) }

    fun getContactsSearchColleagueData(tendId: String?, departId: String?, keyWord: String, realm: Realm): List<SearchItem> =
        findOrgUsers(tendId, departId, keyWord, realm, 0, 0).map { orgUserToUser(it, SearchItem.RALATION_CONTACTS) }

    fun getContactsSearchGroupData(keyWord: String, realm: Realm): List<SearchItem> =
        findGroups(keyWord, realm, 0).map { SearchGroup(it.gid, it.name, null, it.avatarURL) }

    fun getContactsSearchPartnerData(tendId: String?, keyWord: String, realm: Realm): List<SearchItem> =
        findPartners(tendId, keyWord, realm, 0).map {
            SearchUser(it.uid, it.mId, it.gender, it.avatarUrl, it.name ?: it.nickname, it.job, it.mobile, it.pinyinFull,
                it.externalCompany, SearchItem.RELATION_PARTNER, it.orgName, workStatus = it.workStatus ?: "1")
        }

    // ---- global search ----

    /** Every kind, each under its title, a few hits each followed by a "more" row when there are more. */
    fun getGlobalSearchAllFromDB(keyWord: String, realm: Realm): List<SearchItem> {
        val items = ArrayList<SearchItem>()
        section(items, R.string.search_friend, SearchItem.RELATTION_FRIEND, getGlobalSearchFriendData(keyWord, realm))
        section(items, R.string.search_colleague, SearchItem.RLEATION_WORKER, getGlobalSearchWorkData(keyWord, realm))
        section(items, R.string.search_outer, SearchItem.RELATION_OUTER, getGlobalSearchOuterData(keyWord, realm))
        section(items, R.string.search_group, SearchItem.SEARCH_TYPE_GROUP, getGlobalSearchGroupData(keyWord, realm))
        section(items, R.string.search_chat_record, SearchItem.SEARCH_TYPE_CHAT_HISTORY, getGlobalSearchChatRecordData(keyWord, realm))
        section(items, R.string.search_file, SearchItem.SEARCH_TYPE_FILE, getGlobalSearchFileData(keyWord, realm))
        return items
    }

    fun getGlobalSearchFriendData(keyWord: String, realm: Realm): List<SearchItem> =
        findFriends(keyWord, realm, 0).map {
            val user = it.user
            SearchContacts("", it.mId, displayName(user) ?: it.mobile.orEmpty(), it.mobile.orEmpty(), it.sharePhone,
                SearchItem.RELATTION_FRIEND, it.mobile, user?.avatarUrl, "1", user?.gender)
        }

    fun getGlobalSearchWorkData(keyWord: String, realm: Realm): List<SearchItem> =
        findOrgUsers(null, null, keyWord, realm, 0, 0).map { orgUserToContacts(it, SearchItem.RLEATION_WORKER) }

    fun getGlobalSearchOuterData(keyWord: String, realm: Realm): List<SearchItem> =
        findOrgUsers(null, null, keyWord, realm, 1, 0).map { orgUserToContacts(it, SearchItem.RELATION_OUTER) }

    fun getGlobalSearchGroupData(keyWord: String, realm: Realm): List<SearchItem> =
        findGroups(keyWord, realm, 0).map { SearchGroup(it.gid, it.name, null, it.avatarURL) }

    /** One row per conversation whose text messages hold the word, with the number of such messages. */
    fun getGlobalSearchChatRecordData(keyWord: String, realm: Realm): List<SearchItem> {
        val messages = realm.where(RLMMessage::class.java)
            .contains("text", keyWord)
            .sort("serverTime", Sort.DESCENDING)
            .findAll()
        return messages.groupBy { it.cid }.map { (cid, list) ->
            val conversation = realm.where(RLMConversation::class.java).equalTo("cid", cid).findFirst()
            val first = list.first()
            // The chat partner: the receiver of a sent message, the sender of a received one; a
            // group chat is addressed to the group.
            val other = if (first.direction == MsgDirectionEnum.SEND.value || first.chatType != SessionTypeEnum.CHAT.value) first.toID else first.fromID
            val user = realm.where(RLMUser::class.java).equalTo("mId", other).findFirst()
            SearchChatHistory(conversation?.name ?: first.cName ?: displayName(user), cid, other, list.size,
                conversation?.type ?: first.chatType, user?.avatarUrl, first.fromID, null, first.serverTime,
                user?.gender, if (list.size == 1) first.text else null)
        }
    }

    fun getGlobalSearchFileData(keyWord: String, realm: Realm): List<SearchItem> =
        realm.where(RLMMessage::class.java)
            .equalTo("msgType", MsgTypeEnum.FILE.value)
            .contains("fileName", keyWord)
            .sort("serverTime", Sort.DESCENDING)
            .findAll()
            .map {
                val user = realm.where(RLMUser::class.java).equalTo("mId", it.fromID).findFirst()
                SearchFile(it.fileName, it.fromID, displayName(user), it.fileLength, it.mid)
            }

    /** The messages of conversation cid whose text holds the word, newest first. */
    fun searchGlobalChatRecordData(keyWord: String, cid: String): List<SearchItem> {
        Realm.getDefaultInstance().use { realm ->
            val conversation = realm.where(RLMConversation::class.java).equalTo("cid", cid).findFirst()
            return realm.where(RLMMessage::class.java)
                .equalTo("cid", cid)
                .contains("text", keyWord)
                .sort("serverTime", Sort.DESCENDING)
                .findAll()
                .map {
                    val user = realm.where(RLMUser::class.java).equalTo("mId", it.fromID).findFirst()
                    val other = if (it.direction == MsgDirectionEnum.SEND.value || it.chatType != SessionTypeEnum.CHAT.value) it.toID else it.fromID
                    SearchChatHistory(conversation?.name ?: it.cName, cid, other, 1, it.chatType, user?.avatarUrl,
                        it.fromID, displayName(user), it.serverTime, user?.gender, it.text)
                }
        }
    }

    // ---- queries ----

    private fun section(items: MutableList<SearchItem>, titleRes: Int, moreType: String, hits: List<SearchItem>) {
        if (hits.isEmpty()) return
        items.add(SearchTitle(moreType))
        items.addAll(hits.take(GLOBAL_LIMIT))
        if (hits.size > GLOBAL_LIMIT) items.add(SearchMoreData(moreType))
    }

    private fun findFriends(keyWord: String, realm: Realm, limit: Int): List<RLMFriend> {
        val query = realm.where(RLMFriend::class.java)
            .equalTo("isDel", false)
            .beginGroup()
            .contains("user.nickName", keyWord).or()
            .contains("user.aliasName", keyWord).or()
            .contains("user.nickNameFull", keyWord).or()
            .contains("mobile", keyWord)
            .endGroup()
        if (limit > 0) query.limit(limit.toLong())
        return query.findAll()
    }

    /** Org users of the tenant (all tenants when null) and department (all when null), of orgType. */
    private fun findOrgUsers(tendId: String?, departId: String?, keyWord: String, realm: Realm, orgType: Int, limit: Int): List<RLMOrgUser> {
        val query = realm.where(RLMOrgUser::class.java).equalTo("orgType", orgType)
        if (!tendId.isNullOrEmpty()) query.equalTo("tenantId", tendId)
        if (!departId.isNullOrEmpty()) query.equalTo("orgId", departId)
        query.beginGroup()
            .contains("name", keyWord).or()
            .contains("pinyinSample", keyWord).or()
            .contains("mobile", keyWord)
            .endGroup()
        if (limit > 0) query.limit(limit.toLong())
        // A person in several departments is listed once.
        return query.findAll().distinctBy { it.mId ?: it.tenantOrgId }
    }

    private fun findPartners(tendId: String?, keyWord: String, realm: Realm, limit: Int): List<RLMPartner> {
        val query = realm.where(RLMPartner::class.java)
        if (!tendId.isNullOrEmpty()) query.equalTo("tenantId", tendId)
        query.beginGroup()
            .contains("name", keyWord).or()
            .contains("nickname", keyWord).or()
            .contains("pinyinFull", keyWord).or()
            .contains("mobile", keyWord)
            .endGroup()
        if (limit > 0) query.limit(limit.toLong())
        return query.findAll()
    }

    private fun findGroups(keyWord: String, realm: Realm, limit: Int): List<RLMGroup> {
        val query = realm.where(RLMGroup::class.java)
            .beginGroup()
            .contains("name", keyWord).or()
            .contains("pinyinFull", keyWord).or()
            .contains("pinyinSample", keyWord)
            .endGroup()
        if (limit > 0) query.limit(limit.toLong())
        return query.findAll()
    }

    private fun friendToUser(friend: RLMFriend): SearchUser {
        val user = friend.user
        return SearchUser(friend.userId, friend.mId, user?.gender, user?.avatarUrl, displayName(user), null,
            friend.mobile ?: user?.mobile, user?.nickNameFull, null, SearchItem.RELATTION_FRIEND, null, isFriend = true)
    }

    private fun orgUserToUser(orgUser: RLMOrgUser, relation: String): SearchUser {
        val user = orgUser.user
        return SearchUser(orgUser.tenantOrgId, orgUser.mId, user?.gender, user?.avatarUrl, orgUser.name ?: displayName(user),
            orgUser.job, orgUser.mobile, user?.nickNameFull, orgUser.externalCompany, relation, orgUser.orgName,
            workStatus = orgUser.workStatus ?: "1")
    }

    private fun orgUserToContacts(orgUser: RLMOrgUser, relation: String): SearchContacts {
        val user = orgUser.user
        return SearchContacts(orgUser.tenantId, orgUser.mId.orEmpty(), orgUser.name ?: displayName(user).orEmpty(),
            orgUser.mobile.orEmpty(), true, relation, orgUser.orgName ?: orgUser.externalCompany, user?.avatarUrl,
            orgUser.workStatus ?: "1", user?.gender)
    }

    private fun displayName(user: RLMUser?): String? =
        user?.aliasName?.takeIf { it.isNotEmpty() } ?: user?.nickName

    private fun contains(value: String?, keyWord: String): Boolean = value?.contains(keyWord) == true
}
