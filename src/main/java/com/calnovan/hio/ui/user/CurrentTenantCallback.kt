/*
 * Logs the current-tenant value on success. The error handler has no body, so failures produce no
 * output.
 */
package com.calnovan.hio.ui.user

import com.calnovan.hio.common.utils.LogUtils
import com.calnovan.hio.data.net.ResultCallback

class CurrentTenantCallback : ResultCallback<String>() {

    override fun onSuccess(t: String) {
        LogUtils.log("CurrentTentCompany=$t")
    }

    override fun onError(code: Int, message: String) {
    }

}
