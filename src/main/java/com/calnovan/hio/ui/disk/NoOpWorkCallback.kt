/*
 * Empty-company callback that ignores the event and returns Unit.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.ui.nework.WorkCompanyRepository

class NoOpWorkCallback : WorkCompanyRepository.EmptyCompanyCallBack {

    override fun onEmptyCompany() = Unit
}
