/*
 * On a user-department request error, marks the OrgDTO as failed with argument 4 and leaves shared
 * flags untouched.
 */
package com.calnovan.hio.service

import com.calnovan.hio.data.local.RLMUpdateRecordHelper
import com.calnovan.hio.data.org.OrgDTO
import io.reactivex.functions.Consumer

internal class UserDepartmentFailedConsumer(private val orgDto: OrgDTO) : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        RLMUpdateRecordHelper.instance.updateDepartmentFailed(orgDto, 4)
    }
}
