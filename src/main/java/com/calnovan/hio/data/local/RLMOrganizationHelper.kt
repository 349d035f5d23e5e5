/*
 * Reads and writes the local Realm copy of each tenant's organization tree. updateOrgList keys
 * every record by an oid built as tenantId + "_" + the server orgId, stores the parent's
 * organizationId in parentId, and stores in path the slash-joined organizationIds from the
 * server's prefixId. Lookups that start from an oid first find that record, then reach related
 * records through its tenantId together with parentId, organizationId or a path prefix; these
 * lookups apply orgFilter so only status "1" records count. getOrgCurrentPath and getOrgParentPath
 * work from tenantId plus organizationId and skip that filter. updateOrgList and deleteCompany
 * write to the Realm they are given, so callers must already be inside a write transaction.
 */
package com.calnovan.hio.data.local

import android.text.TextUtils
import com.google.gson.Gson
import com.calnovan.hio.data.local.db.RLMOrgUser
import com.calnovan.hio.data.local.db.RLMOrganization
import com.calnovan.hio.data.org.OrgDepartment
import com.calnovan.hio.data.org.OrgItem
import com.calnovan.hio.data.org.OrgPath
import com.calnovan.hio.data.org.OrganizationList
import io.realm.Realm
import io.realm.RealmQuery
import io.realm.Sort

/**
 * The constructor is private, so all callers share the single HELPER instance from the companion
 * object.
 */
class RLMOrganizationHelper private constructor() {

    /**
     * Appends the condition to the caller's query chain, so it is ANDed with every condition added
     * before it.
     */
    private fun orgFilter(query: RealmQuery<RLMOrganization>): RealmQuery<RLMOrganization> = query.equalTo("status", "1")

    /**
     * Returns the direct children of the org with this oid in ascending sort order, or an empty
     * list if that oid is missing or inactive. Children match on the same tenantId and a parentId
     * equal to the parent's organizationId.
     */
    fun getOrgChildListByParentOrgId(realm: Realm, orgId: String):List<OrgItem>{
        val data = ArrayList<OrgItem>()
        val parentOrgQuery = orgFilter(realm.where(RLMOrganization::class.java)
                .equalTo("oid", orgId))
        val rlmOrganization = parentOrgQuery.findFirst()
        if (rlmOrganization != null) {
            val idQuery = orgFilter(realm.where(RLMOrganization::class.java)
                    .equalTo("tenantId", rlmOrganization.tenantId)
                    .equalTo("parentId", rlmOrganization.organizationId))
                    .sort("sort", Sort.ASCENDING)
            val orgList = idQuery.findAll()
            for (item in orgList) {
                // The user count covers the child's whole subtree, not just the child itself. Each
                // child costs one subtree query plus one count query.
                val orgUserList = getOrgListByParentOrgId(realm, item.oid!!)
                val userCount = RLMUserHelper.getInstance().getUserCountByTenantOrgIds(realm, orgUserList)
                val childOrg = OrgDepartment(item.oid, item.name, userCount.toLong(), item.path, sort = item.sort)
                data.add(childOrg)
            }
        }
        return data
    }

    /**
     * Keeps the input order, and drops any oid that is missing or inactive, so the result can be
     * shorter than orgIds.
     */
    fun getOrgCurrentListPath(realm: Realm, orgIds: List<String>):List<OrgPath>{
        val list = ArrayList<OrgPath>()
        for (orgId in orgIds) {
            val idQuery = orgFilter(realm.where(RLMOrganization::class.java)
                    .equalTo("oid", orgId))
            val rlmOrganization = idQuery.findFirst()
            if (rlmOrganization != null) {
                list.add(OrgPath(rlmOrganization.oid!!, rlmOrganization.name!!, rlmOrganization.organizationId, rlmOrganization.orgType!!))
            }
        }
        return list
    }

    /**
     * Builds a breadcrumb from the stored path. For "A/B/C" it looks up A, B and C in that order
     * within the same tenant and drops any segment with no active record. A null path gives an
     * empty list.
     */
    fun getOrgListPath(realm: Realm, orgId: String):List<OrgPath>{
        val list = ArrayList<OrgPath>()
        val parentOrgQuery = orgFilter(realm.where(RLMOrganization::class.java)
                .equalTo("oid", orgId))
        val rlmOrganization = parentOrgQuery.findFirst()
        if (rlmOrganization != null) {
            val rlmPath = rlmOrganization.path
            if (rlmPath != null) {
                // A path without "/" returns the org itself instead of looking up the single
                // segment.
                if (rlmPath.contains("/")) {
                    val parentOrgIds = rlmPath.split("/")
                    for (orgIdItem in parentOrgIds) {
                        val idQuery = orgFilter(realm.where(RLMOrganization::class.java)
                                .equalTo("tenantId", rlmOrganization.tenantId)
                                .equalTo("organizationId", orgIdItem))
                        val parentOrgItem = idQuery.findFirst()
                        if (parentOrgItem != null) {
                            list.add(OrgPath(parentOrgItem.oid!!, parentOrgItem.name!!, parentOrgItem.organizationId, parentOrgItem.orgType!!))
                        }
                    }
                } else {
                    list.add(OrgPath(rlmOrganization.oid!!, rlmOrganization.name!!, rlmOrganization.organizationId, rlmOrganization.orgType!!))
                }

            }
        }
        return list
    }

    /**
     * Returns the oids of the org and all of its descendants. The org is included because its own
     * path matches the equality test.
     */
    fun getOrgListByParentOrgId(realm: Realm, orgId: String):ArrayList<String>{
        val data = ArrayList<String>()
        val parentOrgQuery = orgFilter(realm.where(RLMOrganization::class.java)
                .equalTo("oid", orgId))
        val rlmOrganization = parentOrgQuery.findFirst()
        if (rlmOrganization != null) {
            // The "/" suffix keeps sibling prefixes out. With path "A/B", the query matches "A/B"
            // and "A/B/C" but not "A/BC".
            val orgListQuery = orgFilter(realm.where(RLMOrganization::class.java)
                    .equalTo("tenantId", rlmOrganization.tenantId)
                    .beginGroup()
                    .equalTo("path", rlmOrganization.path)
                    .or()
                    .beginsWith("path", rlmOrganization.path + "/"))
                    .endGroup()
            val orgList = orgListQuery.findAll()
            for (item in orgList) {
                data.add(item.oid!!)
            }
        }
        return data
    }

    /**
     * Looks up by tenantId and organizationId rather than oid, and does not apply the status
     * filter. Returns null for a null or empty orgId.
     */
    fun getOrgCurrentPath(realm: Realm, orgId: String?,tendId:String): OrgPath? {
        if (TextUtils.isEmpty(orgId)) {
            return null
        }
        val idQuery = realm.where(RLMOrganization::class.java)
                .equalTo("tenantId", tendId)
                .equalTo("organizationId", orgId)
        val rlmOrganization = idQuery.findFirst()
        if (rlmOrganization != null) {
            return OrgPath(rlmOrganization.oid!!, rlmOrganization.name!!, rlmOrganization.organizationId, rlmOrganization.orgType!!)
        }
        return null
    }

    /**
     * If the org itself is not found, parentId is null, and getOrgCurrentPath then returns null at
     * its empty check.
     */
    fun getOrgParentPath(realm: Realm, orgId: String?,tendId:String): OrgPath? {
        if (TextUtils.isEmpty(orgId)) {
            return null
        }
        val orgQuery = realm.where(RLMOrganization::class.java)
                .equalTo("tenantId", tendId)
                .equalTo("organizationId", orgId)
        val rlmOrganization = orgQuery.findFirst()
        return getOrgCurrentPath(realm, rlmOrganization?.parentId,tendId)
    }

    /**
     * Upserts one record per server item through copyToRealmOrUpdate, which needs an open write
     * transaction on realm.
     */
    fun updateOrgList(realm: Realm, orgResult: OrganizationList) {
        val tendId = orgResult.tendId
        for (item in orgResult.organizationList) {
            // Entries with orgId "-1" are never stored.
            if ("-1" == item.orgId) continue

            // Prefixing the tenant keeps equal orgIds from different tenants apart. For example,
            // tenant "T1" and org "5" give the oid "T1_5".
            val pid = tendId + "_" + item.orgId
            val imOrganization = RLMOrganization()
            imOrganization.organizationId = item.orgId
            imOrganization.oid = pid
            imOrganization.tenantId = tendId
            imOrganization.parentId = item.parentId
            imOrganization.name = item.name
            imOrganization.path = item.prefixId
            imOrganization.pathName = item.prefixName
            imOrganization.sort = item.sort
            imOrganization.status = item.status
            imOrganization.orgType = item.type
            imOrganization.createTime = item.createTime
            imOrganization.creatorImUserId = item.creatorImUserId
            val managerImUserId = item.managerImUserId
            // The manager list is stored as JSON text and is left unset when it is null or empty.
            if (managerImUserId != null && managerImUserId.isNotEmpty()) {
                imOrganization.managerImUserId = Gson().toJson(managerImUserId)
            }
            realm.copyToRealmOrUpdate(imOrganization)
        }

    }

    /**
     * Each tenantId appears once because of distinct. Records with any status count, as long as
     * their orgType is "company".
     */
    fun getAllCompanyTendId(realm: Realm):ArrayList<String> {
        val data = ArrayList<String>()
        val parentOrgQuery = realm.where(RLMOrganization::class.java)
                .equalTo("orgType","company")
                .distinct("tenantId")
        val rlmOrganizationList = parentOrgQuery.findAll()
        for (item in rlmOrganizationList) {
            data.add(item.tenantId!!)
        }
        return data
    }

    // 退出某个组织或项目，删除本地对应的组织数据
    fun deleteCompany(realm: Realm, tendId: String) {

        // Removes every org record of the tenant whatever its status, then the tenant's org users
        // and its update-record status. Like updateOrgList, this must run inside a write
        // transaction.
        realm.where(RLMOrganization::class.java)
                .equalTo("tenantId", tendId)
                .findAll()
                .deleteAllFromRealm()

        realm.where(RLMOrgUser::class.java)
                .equalTo("tenantId", tendId)
                .findAll()
                .deleteAllFromRealm()

        RLMUpdateRecordHelper.getInstance().deleteCompanyStatus(realm, tendId)
    }

    companion object {
        fun getInstance(): RLMOrganizationHelper {
            return HELPER
        }

        private val HELPER = RLMOrganizationHelper()

        /**
         * Without this JvmName, the property getter would compile to getInstance() and clash with
         * the function above. Java callers see it as instanceValue().
         */
        @get:JvmName("instanceValue")
        val instance: RLMOrganizationHelper
            get() = HELPER
    }
}
