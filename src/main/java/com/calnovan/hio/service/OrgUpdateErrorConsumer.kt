/*
 * Handles a failed organization request. It clears the shared success flag and records the failure
 * with argument 2. It then posts the children as failed and ends the whole update.
 */
package com.calnovan.hio.service

import com.calnovan.hio.service.OrgUpdateService.finishUpdate
import com.calnovan.hio.service.OrgUpdateService.postOrgChildren
import com.calnovan.hio.service.OrgUpdateService.success
import com.calnovan.hio.data.local.RLMUpdateRecordHelper
import com.calnovan.hio.data.org.OrgDTO
import io.reactivex.functions.Consumer

internal class OrgUpdateErrorConsumer(
    private val orgDto: OrgDTO
) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        success = false
        RLMUpdateRecordHelper.instance.updateDepartmentFailed(orgDto, 2)
        postOrgChildren(orgDto, false)
        finishUpdate()
    }
}
