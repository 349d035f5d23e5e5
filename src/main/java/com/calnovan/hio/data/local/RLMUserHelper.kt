/*
 * Reads and writes the locally stored Realm records for users: the RLMUser profile keyed by mId
 * and the RLMOrgUser rows that tie a user to a tenant, organization and position. Organization
 * sync passes OrgMember lists to insertOrUpdateUser or insertCooperateUser, which upsert the
 * linked RLMUser through insertUser before filling the RLMOrgUser row. Lookups then turn those
 * rows into User, OrgUser or SpeechItem values for the UI. Methods that take a Realm expect the
 * caller to own it, and the ones that write need an open transaction. The overloads without a
 * Realm open the default one, wrap writes in executeTransaction and close it when done. Most org
 * queries share userFilter, so they only see rows with status "1" and workStatus "0" or "1".
 */
package com.calnovan.hio.data.local

import android.text.TextUtils

import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.common.utils.Logger
import com.calnovan.hio.data.local.db.RLMFriend
import com.calnovan.hio.data.local.db.RLMOrgUser
import com.calnovan.hio.data.local.db.RLMOrganization
import com.calnovan.hio.data.local.db.RLMPhoneContacts
import com.calnovan.hio.data.local.db.RLMUser
import com.calnovan.hio.data.org.OrgItem
import com.calnovan.hio.data.org.OrgMember
import com.calnovan.hio.data.org.OrgUser
import com.calnovan.hio.data.user.User
import com.calnovan.hio.ui.speech.SpeechItem
import com.calnovan.hio.ui.speech.SpeechItemType
import com.calnovan.park.base.utils.AccountHelper

import io.realm.Realm
import io.realm.RealmQuery
import io.realm.Sort

/**
 * The private constructor makes the companion's instance and getInstance() the only way in, and
 * both hand out the one object held by Holder.
 */
class RLMUserHelper private constructor(){
    companion object {
        /**
         * Renaming the Java getter keeps it from having the same JVM signature as getInstance()
         * below, which would not compile.
         */
        @get:JvmName("instanceValue")
        val instance: RLMUserHelper
            get() = Holder.INSTANCE

        fun getInstance(): RLMUserHelper = instance
    }

    /**
     * Kotlin initializes an object on first access, so the helper is created lazily the first time
     * instance is read, and JVM class initialization makes that creation happen once.
     */
    private object Holder {
        val INSTANCE = RLMUserHelper()

    }

    /**
     * Every read calls Realm.getDefaultInstance() again and so yields an instance that must be
     * closed; each caller here reads it once inside use, which closes it at the end of the block.
     */
    private val realm: Realm
        get() = Realm.getDefaultInstance()


     /**
      * Chooses the lookup key by from. 2 means id is an org userId, and the passed realm is not
      * used because getUserById opens its own. 3 means id is a mobile number. Any other value
      * treats id as an mId. Aliases replace nicknames on the last two paths. Example: getUser(r,
      * "u1", 2) queries RLMOrgUser for userId "u1" in the cached tenant.
      */
     fun getUser(realm: Realm, id: String, from: Int): User {
        if (from == 2) {
            return getUserById(id)
        } else if (from == 3) { //按手机号取用户
            return instance.getUserNormal(realm, mobile = id, isNeedTag = true)
        }

        //如果是其他from,与im一样,通过imId取用户
        return instance.getUserNormal(realm, id, isNeedTag = true)
    }

    /**
     * 通过userId查询
     */
    private fun getUserById (userId: String): User {
        // Name and uid start out as the userId, so a User with no matching org row still shows the
        // id.
        val user = User()
        user.name = userId
        user.uid = userId
        // Matches on userId within the tenant from CacheHelper, and through userFilter only on
        // active rows; when several positions match, findFirst takes whichever row Realm returns
        // first.
        realm.use { realm->
            val query = realm.where(RLMOrgUser::class.java)
                    .equalTo("userId", userId)
                    .equalTo("tenantId", CacheHelper.getTendId())
            userFilter(query)
            val orgUser = query.findFirst()
            if (orgUser != null) {
                user.mobile = orgUser.mobile
                user.mId = orgUser.mId
                user.uid = orgUser.userId
                user.pinyinFull = orgUser.pinyinFull
                user.name = orgUser.name
                // Gender and avatar come from the linked RLMUser and stay null when that link is
                // empty.
                user.gender = orgUser.user?.gender
                user.avatarUrl = orgUser.user?.avatarUrl
                user.job = orgUser.job
            }
        }
        return user
    }

    /**
     * Uses the caller's Realm, which remains open afterwards; aliases replace nicknames unless
     * isNeedTag is false.
     */
    fun getUserByIM(realm: Realm,
                    mId: String,
                    isNeedTag: Boolean = true): User {
        return instance.getUserNormal(realm, mId, isNeedTag = isNeedTag)
    }

    fun getUserByIM(mId: String,
                    isNeedTag: Boolean = true): User {
        // Opens and closes its own default Realm around the lookup.
        return realm.use { getUserByIM(it, mId, isNeedTag) }
    }


    /**
     * Opens the default Realm and performs the alias write in one transaction, creating the
     * RLMUser if none exists for mId.
     */
    fun updateAlias(mId: String,
                    aliasName: String? = null,
                    aliasNameFull: String? = null,
                    aliasNameSimple: String? = null) {
        realm.use { realm->
            realm.executeTransaction {
                updateAlias(realm, mId, aliasName, aliasNameFull, aliasNameSimple)
            }
        }
    }

    /**
     * Needs an active write transaction, because it may call createObject and it sets managed
     * fields. Every alias field is overwritten, so an argument left at its null default clears
     * that field: updateAlias(realm, "m1", "Boss") sets aliasName and blanks the full and simple
     * forms. A missing user is created with mId as its primary key and no other profile data.
     */
    fun updateAlias(realm: Realm,
                    mId: String,
                    aliasName: String? = null,
                    aliasNameFull: String? = null,
                    aliasNameSimple: String? = null): RLMUser{
        var user = realm.where(RLMUser::class.java)
                .equalTo("mId", mId)
                .findFirst()
        if (user == null) {
            user = realm.createObject(RLMUser::class.java, mId)
            user.aliasName = aliasName
            user.aliasNameFull = aliasNameFull
            user.aliasNameSimple = aliasNameSimple
        } else {
            user.aliasName = aliasName
            user.aliasNameFull = aliasNameFull
            user.aliasNameSimple = aliasNameSimple
        }
        return user
    }

    /**
     * Wraps the alias clearing in its own transaction on the default Realm.
     */
    fun deleteAlias(mId: String) {
        realm.use { realm->
            realm.executeTransaction {
                deleteAlias(realm, mId)
            }
        }
    }


     /**
      * Clears the three alias fields of an existing RLMUser and does nothing when mId has no
      * record; unlike updateAlias, it never creates one.
      */
     private fun deleteAlias(realm: Realm, mId: String) {
        val user = realm.where(RLMUser::class.java)
                .equalTo("mId", mId)
                .findFirst()
        if (user != null) {
            user.aliasName = null
            user.aliasNameSimple = null
            user.aliasNameFull = null
        }
    }

    /**
     * Finds the org row for imUserId in the given tenant and builds a User from its linked
     * RLMUser, using only gender, nickName as name, and avatarUrl. When nothing matches, the
     * result is still a User, with those three fields null.
     */
    fun getUserBymId(tenantId: String, imUserId: String?): User? {
        return Realm.getDefaultInstance().use { realm->
                val user = realm.where(RLMOrgUser::class.java)
                        .equalTo("tenantId", tenantId)
                        .equalTo("mId", imUserId)
                        .findFirst()
                val gender = user?.user?.gender
                val nickName = user?.user?.nickName
                val avatarUrl = user?.user?.avatarUrl

                User(
                        gender = gender,
                        name = nickName,
                        avatarUrl = avatarUrl

                )
        }
    }

     /**
      * Returns the org userId for an mId in the given tenant, or null when no row matches; rows
      * are not filtered by status here.
      */
     fun getUserIdBymId(tenantId: String, mId: String?): String? {
        return Realm.getDefaultInstance().use { realm->
                val user = realm.where(RLMOrgUser::class.java)
                        .equalTo("tenantId", tenantId)
                        .equalTo("mId", mId)
                        .findFirst()
                user?.userId
        }
    }


     /**
      * Runs one query per tenantOrgId, counts the active rows that userFilter keeps and adds the
      * counts. A person with rows in two listed organizations is counted twice, and an empty list
      * gives 0.
      */
     fun getUserCountByTenantOrgIds(realm: Realm, orgIds: List<String>): Long {
        var total: Long = 0
        for (tenantOrgId in orgIds) {
            val query = realm.where(RLMOrgUser::class.java)
                    .equalTo("tenantOrgId", tenantOrgId)

            userFilter(query)

            total += query.count()
        }
        return total
    }


     /**
      * Collects one identifier per matching row in the listed organizations. It keeps only rows
      * whose status and workStatus are both "1", which is narrower than userFilter. type picks
      * both the distinct field and the returned value: 1 gives mIds, 2 userIds, 3 mobiles. With
      * any other type nothing is added and the list comes back empty.
      */
     fun getUserListByOrgIds(realm: Realm, orgIds: List<String>, type: Int): List<String> {
        val userList = ArrayList<String>()
        val query = realm.where(RLMOrgUser::class.java)
                .`in`("tenantOrgId", orgIds.toTypedArray())
                .equalTo("status", "1")
                .equalTo("workStatus", "1")
        // distinct keeps one row per value, so a person in several listed organizations yields one
        // entry; rows whose chosen field is null form one group, which the loop below skips for
        // types 1 and 3.
        when (type) {
            1 -> query.distinct("mId")
            2 -> query.distinct("userId")
            3 -> query.distinct("mobile")
        }
        val result = query.findAll()
        for (orgUser in result) {
            when (type) {
                1 -> {
                    val mId = orgUser.mId
                    if (mId != null) {
                        userList.add(mId)
                    }
                }
                2 -> userList.add(orgUser.userId)
                3 -> {
                    val mobile = orgUser.mobile
                    if (mobile != null) {
                        userList.add(mobile)
                    }
                }
            }
        }
        return userList
    }

     /**
      * Maps the active rows of one tenantOrgId, in ascending sort order, to OrgUser items, and
      * queries the attention flag for each mId through RealmHelper along the way.
      */
     fun getUserListByOrgId(realm: Realm, orgId: String): List<OrgItem> {
        val select = ArrayList<OrgItem>()
        val query = realm.where(RLMOrgUser::class.java)
                .equalTo("tenantOrgId", orgId)

        userFilter(query)
        query.sort("sort", Sort.ASCENDING)
        val result = query.findAll()
        for (orgUser in result) {
            select.add(
                    OrgUser(
                            uid = orgUser.uid,
                            userId = orgUser.userId,
                            mId = orgUser.mId,
                            gender = orgUser.user?.gender,
                            avatarUrl = orgUser.user?.avatarUrl,
                            job = orgUser.job,
                            name = orgUser.name,
                            mobile = orgUser.mobile,
                            userOAId = orgUser.userId,
                            workStatus = orgUser.workStatus,
                            starState = RealmHelper.instance.getAttention(realm, orgUser.mId),
                            sort =orgUser.sort
                    )
            )
        }
        return select
    }


    /**
     * Adds status == "1" AND (workStatus == "0" OR workStatus == "1") to the builder it is given
     * and returns that same builder, so callers may ignore the result. The group keeps the OR from
     * binding to the conditions added before it.
     */
    private fun userFilter(queryBuilder: RealmQuery<RLMOrgUser>): RealmQuery<RLMOrgUser> {
        queryBuilder.equalTo("status", "1")
        queryBuilder.beginGroup()
        queryBuilder.equalTo("workStatus", "0")
        queryBuilder.or()
        queryBuilder.equalTo("workStatus", "1")
        queryBuilder.endGroup()
        return queryBuilder
    }

    /**
     * Replaces the stored cooperating-company members in one transaction on the default Realm, so
     * a failure part way leaves the previous set in place.
     */
    fun insertCooperateUser(orgUserList: List<OrgMember>) {
        realm.use { realm->
            realm.executeTransaction {
                // Deleting every orgType 2 row first removes members that are no longer in
                // orgUserList. The later uid lookup can then only find a row stored with another
                // orgType, and that row is switched to orgType 2.
                val cooperateUsers = realm.where(RLMOrgUser::class.java)
                        .equalTo("orgType", 2).findAll()

                cooperateUsers.deleteAllFromRealm()

                for (orgMember in orgUserList) {
                    // The row key joins tenant, position and user: tenant "t1", position "p2" and
                    // user "u3" give "t1_p2_u3", so one person has one row per position.
                    val uuid = orgMember.tendId + "_" + orgMember.positionId + "_" + orgMember.userId
                    var orgUser: RLMOrgUser? = realm.where(RLMOrgUser::class.java).equalTo("uid", uuid).findFirst()
                    // Upserts the profile keyed by imUserId before the row links to it. Fields
                    // that insertUser is not given here, such as birthday, address and profession,
                    // are reset to null on an existing profile.
                    val user = insertUser(realm, orgMember.imUserId, orgMember.nickName, orgMember.nickNameFull,
                            orgMember.nickNameSimple, orgMember.email, orgMember.gender, orgMember.resourceImgUrl,
                            orgMember.mobile, orgMember.aliasName, orgMember.aliasNameFull, orgMember.aliasNameSimple)
                    if (orgUser == null) {
                        // A new row is built unmanaged and stored through copyToRealm at the end
                        // of this branch.
                        orgUser = RLMOrgUser()
                        orgUser.uid = uuid
                        orgUser.mId = orgMember.imUserId
                        orgUser.name = orgMember.name
                        orgUser.sort = orgMember.sort
                        orgUser.jobId = orgMember.positionId
                        orgUser.mobile = orgMember.mobile
                        orgUser.workStatus = orgMember.workStatus
                        orgUser.status = orgMember.status
                        orgUser.pinyinFull = orgMember.pinyinFull
                        orgUser.pinyinSample = orgMember.pinyinFirst
                        orgUser.job = orgMember.position
                        orgUser.orgId = orgMember.organizationId
                        orgUser.tenantId = orgMember.tendId
                        orgUser.createTime = orgMember.createTime
                        orgUser.updateTime = orgMember.updateTime

                        orgUser.userId = orgMember.userId
                        orgUser.externalType = orgMember.externalType
                        orgUser.externalCompany = orgMember.externalCompany
                        orgUser.externalCreatorId = orgMember.externalCreatorId
                        orgUser.externalCreatorName = orgMember.externalCreatorName
                        orgUser.externalManagerId = orgMember.externalManagerId
                        orgUser.orgType = 2
                        // This is the same tendId_organizationId key that getUserListByOrgId and
                        // setUserSpeechList match against, for example "t1_o9".
                        orgUser.tenantOrgId = orgMember.tendId + "_" + orgMember.organizationId
                        orgUser.user = user
                        orgUser.isDefault = orgMember.isDefault

                        realm.copyToRealm(orgUser)
                    } else {
                        // An existing row is managed, so it is changed in place inside the
                        // transaction and needs no copy.
                        orgUser.mId = orgMember.imUserId
                        orgUser.name = orgMember.name
                        orgUser.sort = orgMember.sort
                        orgUser.jobId = orgMember.positionId
                        orgUser.mobile = orgMember.mobile
                        orgUser.workStatus = orgMember.workStatus
                        orgUser.status = orgMember.status
                        orgUser.pinyinFull = orgMember.pinyinFull
                        orgUser.pinyinSample = orgMember.pinyinFirst
                        orgUser.job = orgMember.position
                        orgUser.orgId = orgMember.organizationId
                        orgUser.tenantId = orgMember.tendId
                        orgUser.createTime = orgMember.createTime
                        orgUser.updateTime = orgMember.updateTime

                        orgUser.userId = orgMember.userId
                        orgUser.externalType = orgMember.externalType
                        orgUser.externalCompany = orgMember.externalCompany
                        orgUser.externalCreatorId = orgMember.externalCreatorId
                        orgUser.externalCreatorName = orgMember.externalCreatorName
                        orgUser.externalManagerId = orgMember.externalManagerId
                        orgUser.orgType = 2
                        orgUser.tenantOrgId = orgMember.tendId + "_" + orgMember.organizationId
                        orgUser.user = user
                        orgUser.isDefault = orgMember.isDefault
                    }
                }

                //更新合作企业成功时间
                RLMUpdateLogHelper.instance.setCooperateCompanySuccessUpdateTime(realm)
            }
        }
    }


    /**
     * 保存/更新用户, 务必在事务中使用
     */
    fun insertOrUpdateUser(realm: Realm,
                           orgUserList: List<OrgMember>) {
        // Unlike insertCooperateUser, this deletes nothing, so rows missing from orgUserList stay
        // stored. A write transaction's queries see its own earlier writes, so a uid repeated in
        // the list updates the row created by its first occurrence.
        for (orgMember in orgUserList) {
            val uId = orgMember.tendId + "_" + orgMember.positionId + "_" + orgMember.userId
            var orgUser: RLMOrgUser? = realm.where(RLMOrgUser::class.java)
                    .equalTo("uid", uId)
                    .findFirst()

            val user = insertUser(realm, orgMember.imUserId, orgMember.nickName, orgMember.nickNameFull,
                    orgMember.nickNameSimple, orgMember.email, orgMember.gender, orgMember.resourceImgUrl,
                    orgMember.mobile, orgMember.aliasName, orgMember.aliasNameFull, orgMember.aliasNameSimple)
            if (orgUser == null) {
                orgUser = RLMOrgUser()
                orgUser.uid = uId
                orgUser.mId = orgMember.imUserId
                orgUser.name = orgMember.name
                orgUser.sort = orgMember.sort
                orgUser.jobId = orgMember.positionId
                orgUser.mobile = orgMember.mobile
                orgUser.workStatus = orgMember.workStatus
                orgUser.status = orgMember.status
                orgUser.pinyinFull = orgMember.pinyinFull
                orgUser.pinyinSample = orgMember.pinyinFirst
                orgUser.job = orgMember.position
                orgUser.orgId = orgMember.organizationId
                orgUser.tenantId = orgMember.tendId
                orgUser.createTime = orgMember.createTime
                orgUser.updateTime = orgMember.updateTime

                orgUser.userId = orgMember.userId
                orgUser.externalType = orgMember.externalType
                orgUser.externalCompany = orgMember.externalCompany
                orgUser.externalCreatorId = orgMember.externalCreatorId
                orgUser.externalCreatorName = orgMember.externalCreatorName
                orgUser.externalManagerId = orgMember.externalManagerId
                // organizationId "-1" makes the row orgType 1, which getUserRelation labels as an
                // outside contact; any other id gives 0, which it labels as a colleague.
                orgUser.orgType = if (orgMember.organizationId == "-1") 1 else 0
                orgUser.tenantOrgId = orgMember.tendId + "_" + orgMember.organizationId
                orgUser.user = user
                orgUser.isDefault = orgMember.isDefault

                realm.copyToRealm(orgUser)
            } else {
                orgUser.mId = orgMember.imUserId
                orgUser.name = orgMember.name
                orgUser.sort = orgMember.sort
                orgUser.jobId = orgMember.positionId
                orgUser.mobile = orgMember.mobile
                orgUser.workStatus = orgMember.workStatus
                orgUser.status = orgMember.status
                orgUser.pinyinFull = orgMember.pinyinFull
                orgUser.pinyinSample = orgMember.pinyinFirst
                orgUser.job = orgMember.position
                orgUser.orgId = orgMember.organizationId
                orgUser.tenantId = orgMember.tendId
                orgUser.createTime = orgMember.createTime
                orgUser.updateTime = orgMember.updateTime

                orgUser.userId = orgMember.userId
                orgUser.externalType = orgMember.externalType
                orgUser.externalCompany = orgMember.externalCompany
                orgUser.externalCreatorId = orgMember.externalCreatorId
                orgUser.externalCreatorName = orgMember.externalCreatorName
                orgUser.externalManagerId = orgMember.externalManagerId
                // Derived the same way as in the insert branch, so an updated row ends up with the
                // same orgType and tenantOrgId as a fresh one.
                orgUser.orgType = if (orgMember.organizationId == "-1") 1 else 0
                orgUser.tenantOrgId = orgMember.tendId + "_" + orgMember.organizationId
                orgUser.user = user
                orgUser.isDefault = orgMember.isDefault
            }
        }
    }

    /**
     * Appends one USER SpeechItem for orgUser. Its path is the pathName of the organization whose
     * oid equals the row's tenantOrgId, or null when none matches. index is list.size + 1, so
     * items are numbered from 1 in the order they are added.
     */
    private fun setUserSpeechList(realm: Realm, orgUser: RLMOrgUser, list: MutableList<SpeechItem>) {
        var orgName: String? = null
        val result1 = realm.where(RLMOrganization::class.java)
                .equalTo("oid", orgUser.tenantOrgId).findFirst()

        if (result1 != null) {
            orgName = result1.pathName
        }
        val item = SpeechItem(
                type = SpeechItemType.USER.code,
                content = orgUser.mId,
                telNumber = orgUser.mobile,
                targetTopicId = null,
                title = orgUser.name,
                subTitle = orgUser.job,
                isTeam = false,
                path = orgName,
                url = orgUser.user?.avatarUrl,
                gender = orgUser.user?.gender,
                index = list.size + 1
        )
        list.add(item)
    }

    /**
     * 按mId或手机号查用户,没有用户时取手机联系人的名字
     */
    private fun getUserNormal(realm: Realm, mId: String? = null, mobile: String? = null, isNeedTag: Boolean = false): User {
        // Returns an empty User when neither key is given. mId wins the lookup when both are set.
        // The key also fills name, so an unknown mId or mobile still displays as itself.
        val user : User = User()
        if (mId == null && mobile == null) {
             return user
        }
        var rlmUser: RLMUser? = null
        if (mId != null) {
            user.mId = mId
            user.name = mId
            rlmUser = realm.where(RLMUser::class.java)
                    .equalTo("mId", mId)
                    .findFirst()
        } else if (mobile != null) {
            user.name = mobile
            user.mobile = mobile
            rlmUser = realm.where(RLMUser::class.java)
                    .equalTo("mobile", mobile)
                    .findFirst()
        }
        // A found profile overrides those values: name becomes nickName, or mobile when nickName
        // is empty. When isNeedTag is set, a non-empty aliasName replaces both name and
        // pinyinFull. mobile and mId are copied even when they are null.
        if (rlmUser != null) {
            user.mobile = rlmUser.mobile
            user.mId = rlmUser.mId
            user.pinyinFull = rlmUser.nickNameFull
            user.name = if (!TextUtils.isEmpty(rlmUser.nickName)) rlmUser.nickName else rlmUser.mobile
            user.gender = rlmUser.gender
            user.avatarUrl = rlmUser.avatarUrl

              if(isNeedTag && !TextUtils.isEmpty(rlmUser.aliasName)){
                  user.name = rlmUser.aliasName
                  user.pinyinFull = rlmUser.aliasNameFull
              }

        } else if (mobile != null) { //没有找到用户,则通过手机号去找联系人

            // Runs when no profile was found and a mobile was passed, and takes the name and
            // pinyin of the first phone contact with that mobile.
            realm.where(RLMPhoneContacts::class.java)
                    .equalTo("mobile", mobile)
                    .findFirst()?.let {
                        user.name = it.name
                        user.pinyinFull = it.pinyinFull
                    }

        }
        return user
    }

    /**
     * Upserts the RLMUser keyed by mId and must run inside a write transaction. Both branches
     * assign every field from the arguments, so any parameter left at its null default wipes the
     * stored value instead of keeping it.
     */
    fun insertUser(
            realm: Realm,
            mId: String,
            nickName: String? = null,
            nickNameFull: String? = null,
            nickNameSimple: String? = null,
            email: String? = null,
            gender: Int? = null,
            avatarUrl: String? = null,
            mobile: String? = null,

            aliasName: String? = null,
            aliasNameFull: String? = null,
            aliasNameSimple: String? = null,

            birthday: String? = null,
            profession: String? = null,
            address: String? = null
    ): RLMUser {

        var user: RLMUser? = realm.where(RLMUser::class.java)
                .equalTo("mId", mId)
                .findFirst()
        if (user == null) {
            // createObject sets mId as the primary key; the lookup above keeps this from running
            // for an existing mId, which Realm would reject as a duplicate key.
            user = realm.createObject(RLMUser::class.java, mId)
            user.nickName = nickName
            user.nickNameFull = nickNameFull
            user.nickNameSimple = nickNameSimple
            user.email = email
            user.gender = gender
            user.avatarUrl = avatarUrl
            user.mobile = mobile

            user.aliasName = aliasName
            user.aliasNameFull = aliasNameFull
            user.aliasNameSimple = aliasNameSimple

            user.birthday = birthday
            user.address = address
            user.profession = profession
        } else {

            user.nickName = nickName
            user.nickNameFull = nickNameFull
            user.nickNameSimple = nickNameSimple
            user.email = email
            user.gender = gender
            user.avatarUrl = avatarUrl
            user.mobile = mobile

            user.aliasName = aliasName
            user.aliasNameFull = aliasNameFull
            user.aliasNameSimple = aliasNameSimple

            user.birthday = birthday
            user.address = address
            user.profession = profession
        }

        return user!!
    }


    /**
     * Starts from the aliased profile returned by getUserByIM, then sets relationShip from the
     * highest-ranked active org row for mId. Sorting orgType descending puts cooperating partners
     * (2) before outside contacts (1) before colleagues (0), newest createTime first within a
     * type, and that row's name fills the string resource. The RLMFriend table is checked only
     * when no active row exists; with no friend either, relationShip is left untouched.
     */
    private fun getUserRelation(realm: Realm, mId: String): User {
        val user = getUserByIM(realm, mId)

        //如果有特殊亲密关系,(合作伙伴/组织内成员),则展示对应关系
        val orgUserResults = realm.where(RLMOrgUser::class.java)
                .equalTo("mId", mId)
        userFilter(orgUserResults)
        orgUserResults.sort("orgType", Sort.DESCENDING, "createTime", Sort.DESCENDING)
        val results = orgUserResults.findAll()

        if (results.isNotEmpty()) {
            results.first()?.let{
                when (it.orgType) {
                    2 -> //合作伙伴
                        user.relationShip = BaseDataInit.getContext()
                                .getString(R.string.user_relation_ship_cooperate, it.name)
                    1 -> //外部联系人
                        user.relationShip = BaseDataInit.getContext()
                                .getString(R.string.user_relation_ship_out, it.name)
                    else -> //组织内成员
                        user.relationShip = BaseDataInit.getContext()
                                .getString(R.string.user_relation_ship_colleague, it.name)
                }
            }

        } else { //特殊关系为空, 则看是否是朋友
            val friend = realm.where(RLMFriend::class.java)
                    .equalTo("mId", user.mId)
                    .findFirst()
            if (friend != null) {
                user.relationShip = BaseDataInit.getContext().getString(R.string.user_relation_ship_friend)
            }
        }
        return user
    }

    /**
     * 按名字或拼音查当前租户的用户,最多返回9个
     */
    fun getUserSpeechItemByName(name: String): MutableList<SpeechItem> {
        // An empty name returns an empty list. Names shorter than 8 characters can also match by
        // pinyin, while longer ones go straight to a single substring match on name. Every query
        // is limited to the tenant from AccountHelper, to isDefault rows and to the active rows
        // kept by userFilter.
        val list = mutableListOf<SpeechItem>()
        realm.use { realm->
            val tendId = AccountHelper.getTenantId()
            if (!TextUtils.isEmpty(name) && name.length < 8) {
                // A non-empty pinyin list widens the match to rows whose name contains the input
                // OR whose pinyinFull contains any listed spelling. The grouping makes the tenant
                // and default conditions apply to every alternative.
                val pingYinList = Logger.toPinyinList(name)

                if (pingYinList != null && pingYinList.isNotEmpty()) {
                    val query = realm.where(RLMOrgUser::class.java)
                            .beginGroup()
                            .contains("name", name)

                    for (pingYin in pingYinList) {
                        query.or().contains("pinyinFull", pingYin)
                    }
                    query.endGroup()
                            .equalTo("tenantId", tendId)
                            .equalTo("isDefault", true)

                    userFilter(query)

                    val result = query.findAll()
                    val userList = ArrayList<RLMOrgUser>()
                    for (orgUser in result) {
                        userList.add(orgUser)
                    }

                    // Caps the output at 9 items in the order Realm returned them, since no sort
                    // is applied: 12 matches give 9 items, and 4 give 4.
                    val size = if (userList.size > 9) 9 else userList.size
                    for (i in 0 until size) {
                        val orgUser = userList[i]
                        setUserSpeechList(realm, orgUser, list)
                    }

                } else { //按正常的名字去模糊匹配即可
                    // Without pinyin spellings, only the first name match is used, so at most one
                    // item is added.
                    val orgUser = realm.where(RLMOrgUser::class.java)
                            .contains("name", name)
                            .equalTo("tenantId", tendId)
                            .equalTo("isDefault", true)
                    userFilter(orgUser)

                    val queryOrgUser = orgUser.findFirst()

                    if (queryOrgUser != null) {
                        setUserSpeechList(realm, queryOrgUser, list)
                    }
                }
            } else if (!TextUtils.isEmpty(name)) {
                // Inputs of 8 or more characters skip the pinyin step and also add at most the
                // first substring match.
                val orgUser = realm.where(RLMOrgUser::class.java)
                        .contains("name", name)
                        .equalTo("tenantId", tendId)
                        .equalTo("isDefault", true)
                userFilter(orgUser)

                val queryOrgUser = orgUser.findFirst()

                if (queryOrgUser != null) {
                    setUserSpeechList(realm, queryOrgUser, list)
                }
            }
        }
        return list
    }

    /**
     * Opens the default Realm, builds the User with its relation label inside it, and closes the
     * Realm before returning.
     */
    fun getUserRelation(mId: String): User =
            realm.use { realm ->
                return@use getUserRelation(realm, mId)
            }

}
