/*
 * Decides what follows a department's counted response. While the shared remaining counter is
 * above zero, it only clears the updating flag. At zero or below, it finishes the update or loads
 * the next department.
 */
package com.calnovan.hio.service

import com.calnovan.hio.service.OrgUpdateService.departmentSize
import com.calnovan.hio.service.OrgUpdateService.finishUpdate
import com.calnovan.hio.service.OrgUpdateService.loadNextDepartment
import com.calnovan.hio.service.OrgUpdateService.updating
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

internal class RemainingCountConsumer(private val remaining: Ref.IntRef, private val departmentId: String) : Consumer<Int> {
    override fun accept(count: Int) {
        // The emitted count argument is ignored. Example: remaining 0 with departmentSize 3 calls
        // loadNextDepartment.
        if (remaining.element <= 0) {
            if (departmentSize <= 0) {
                finishUpdate(departmentId)
            } else {
                loadNextDepartment(departmentId)
            }
        } else {
            updating.set(false)
        }
    }
}
