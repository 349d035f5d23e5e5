/*
 * EmptyCompanyCallBack whose onEmptyCompany does nothing.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.ui.nework.WorkCompanyRepository

class NoOpDialogListener : WorkCompanyRepository.EmptyCompanyCallBack {
    override fun onEmptyCompany() {
    }
}
