/*
 * Handles a failed department request. It clears OrgUpdateService's shared success flag and writes
 * the failure record in a Realm transaction. It then finishes the update for this department id.
 */
package com.calnovan.hio.service

import com.calnovan.hio.service.OrgUpdateService.finishUpdate
import com.calnovan.hio.service.OrgUpdateService.success
import com.calnovan.hio.data.local.RealmHelper
import com.calnovan.hio.data.org.OrgDTO
import io.reactivex.functions.Consumer

internal class DepartmentFailedConsumer(
    val orgDto: OrgDTO,
    val departmentId: String
) : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        success = false
        RealmHelper.instance.realm.use { realm ->
            realm.executeTransaction(DepartmentFailedTransaction(realm, this))
        }
        // Runs after use has closed the Realm, so the failure record is already committed.
        finishUpdate(departmentId)
    }
}
