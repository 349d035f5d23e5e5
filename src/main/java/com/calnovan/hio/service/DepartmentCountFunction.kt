/*
 * Counts down a shared counter once for each department user-data response and emits the counter's
 * new value. When the counter falls to zero or below, it records the department as updated inside
 * a Realm transaction.
 */
package com.calnovan.hio.service

import com.calnovan.hio.common.utils.LogUtils
import com.calnovan.hio.data.local.RealmHelper
import com.calnovan.hio.data.net.ApiResponse
import com.calnovan.hio.data.org.OrgDTO
import com.calnovan.hio.data.org.OrgUserData
import io.reactivex.functions.Function
import kotlin.jvm.internal.Ref

internal class DepartmentCountFunction(val count: Ref.IntRef,
                                       val departmentId: String,
                                       val orgDto: OrgDTO,
                                       val updateTime: String) : Function<ApiResponse<OrgUserData?>, Int> {
    override fun apply(t: ApiResponse<OrgUserData?>): Int {
        // The counter is decremented before the check: with the counter at 3, the third call drops
        // it to 0 and runs DepartmentSuccessTransaction.
        count.element--
        LogUtils.Logger.log("count:" + count.element)
        if (count.element <= 0) {
            LogUtils.Logger.log("department success:" + departmentId)
            RealmHelper.instance.realm.use { realm ->
                realm.executeTransaction(DepartmentSuccessTransaction(realm, this))
            }
        }
        return count.element
    }
}
