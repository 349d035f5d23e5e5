/*
 * Provides cooperation partners as CoorperationMember lists. getPartnerFromDB reads partner rows
 * (orgType 2) from a caller-supplied Realm. mapOrgMemberToCooperMember converts OrgMember objects,
 * opening its own Realm only to look up star state. savePartnersToDB passes each group's users to
 * RLMUserHelper for storage.
 */
package com.calnovan.hio.data.local

import com.calnovan.hio.data.entity.CoorperationMember
import com.calnovan.hio.data.local.db.RLMOrgUser
import com.calnovan.hio.data.org.CooperateUserData
import com.calnovan.hio.data.org.OrgMember
import io.realm.Realm

/**
 * The private constructor makes getInstance() in the companion the only way to reach the helper.
 */
class RLMPartnerHelper private constructor() {

    /**
     * Only active partners are returned: status "1" and workStatus "1" or "0". A null mId becomes
     * an empty string, and sort is always null.
     */
    fun getPartnerFromDB(tendId: String, realm: Realm): List<CoorperationMember> {
        val result = realm.where(RLMOrgUser::class.java)
                .equalTo("tenantId", tendId)
                .equalTo("orgType", 2)
                .equalTo("status", "1")
                .beginGroup()
                .equalTo("workStatus", "1")
                .or()
                .equalTo("workStatus", "0")
                .endGroup()
                .findAll()
        return result
                .map {
                    CoorperationMember(it.mId.orEmpty(), it.name, it.user?.avatarUrl, it.mobile, it.workStatus, it.status, it.user?.gender, it.pinyinFull, it.pinyinSample, sort = null, positionId = it.jobId, position = it.job, organizationId = it.orgId, tendId = it.tenantId, createTime = it.createTime, updateTime = it.updateTime,starState = RealmHelper.getInstance().getAttention(realm,it.mId))
                }

    }

    fun mapOrgMemberToCooperMember(userList: List<OrgMember>): List<CoorperationMember> {
        val realm = RealmHelper.getInstance().getRealm()
        // The map runs eagerly inside use, so every star lookup finishes before the Realm is
        // closed. The Realm is also closed if mapping throws.
        return realm.use { r ->
            userList.map {
                CoorperationMember(it.imUserId, it.name, it.resourceImgUrl, it.mobile, it.workStatus, it.status, it.gender, it.pinyinFull, it.pinyinFirst, null, it.positionId, it.position, it.organizationId, it.tendId, null, it.createTime, it.updateTime,starState = RealmHelper.getInstance().getAttention(r,it.imUserId))
            }
        }

    }

    /**
     * A null list does nothing. Groups with an empty userList are skipped, and each remaining
     * group is inserted in its own call.
     */
    fun savePartnersToDB(list: List<CooperateUserData>?) {
        list?.let {
            for (item in it) {
                if (item.userList.isEmpty()) continue
                RLMUserHelper.getInstance().insertCooperateUser(item.userList)
            }
        }

    }

    companion object {
        private val helper = RLMPartnerHelper()

        fun getInstance() = helper

    }


}
