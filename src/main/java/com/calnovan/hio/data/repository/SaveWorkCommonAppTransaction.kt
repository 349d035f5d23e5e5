/*
 * Realm transaction that writes server app lists: each QueryAppData entry is saved through
 * WorkHelper under its own tendId, while an empty list clears the stored common-app data instead.
 */
package com.calnovan.hio.data.repository

import com.calnovan.hio.data.entity.QueryAppData
import com.calnovan.hio.data.local.WorkHelper
import io.realm.Realm

class SaveWorkCommonAppTransaction(
    private val realm: Realm,
    private val responseList: List<QueryAppData>
) : Realm.Transaction {

    override fun execute(realmOnThread: Realm) {
        if (responseList.isNotEmpty()) {
            for (item in responseList) {
                WorkHelper.getInstance().saveWorkCommonAppToDB(realm, item.tendId, item.list)
            }
        } else {
            WorkHelper.getInstance().clearWorkCommonAppDataFromDB(realm)
        }
    }
}
