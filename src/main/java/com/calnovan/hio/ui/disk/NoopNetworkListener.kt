/*
 * A callback for an empty company result whose handler does nothing.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.ui.nework.WorkCompanyRepository

class NoopNetworkListener internal constructor() : WorkCompanyRepository.EmptyCompanyCallBack {
    override fun onEmptyCompany() {
    }
}
