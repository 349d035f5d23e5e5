/*
 * Lists a tenant's active external contacts, meaning RLMOrgUser rows with orgType 1 and status
 * "1". Each row becomes an OutSideContactsBean, enriched with the name of the contact's
 * responsible manager and the star state from RealmHelper. Callers reach the shared helper through
 * instance().
 */
package com.calnovan.hio.data.local

import com.calnovan.hio.data.entity.OutSideContactsBean
import com.calnovan.hio.data.local.db.RLMOrgUser
import io.realm.Realm

class RLMOutsideHelper {

    fun getAllContacts(tendId: String,realm: Realm):List<OutSideContactsBean> {
        val allContacts = ArrayList<OutSideContactsBean>()
        val allOutsideContacts = realm.where(RLMOrgUser::class.java)
                .equalTo("orgType",1)
                .equalTo("tenantId",tendId)
                .equalTo("status","1")
                .findAll()
        // Each contact triggers one more query. It finds the manager by userId within the same
        // tenant, counting only workStatus "1" or "0". If externalManagerId is null or nothing
        // matches, manager stays null.
        allOutsideContacts.forEach {
            //查询外部联系人对应的负责人
            val managerUser: RLMOrgUser? = it.externalManagerId?.let { id ->
                realm.where(RLMOrgUser::class.java)
                .equalTo("tenantId", tendId)
                .equalTo("userId", id)
                .beginGroup()
                .equalTo("workStatus", "1")
                .or()
                .equalTo("workStatus", "0")
                .endGroup()
                .findFirst()
            }
            val manager = managerUser?.name//外部联系人的负责人姓名
            // Gender falls back to 0 when the linked user or its gender is missing.
            allContacts.add(OutSideContactsBean(
                    it.mId,it.mobile,it.name,it.user?.avatarUrl,it.externalCompany,
                    manager,it.externalType,it.workStatus,it.user?.gender?:0,it.userId,
                    starState = RealmHelper.getInstance().getAttention(realm,it.mId)
            ))
        }
        return allContacts
    }

    companion object {
        private val helper = RLMOutsideHelper()

        fun instance() = helper
    }

}
