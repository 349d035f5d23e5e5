/*
 * Adds two presenter operations for the company detail screen, deleting a worker and loading
 * outside info.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.user.MyCompanyInfo

import com.calnovan.park.base.ui.Presenter

/**
 * Presenter contract bound to CreateCompanyDetailView.
 */
interface CompanyDetailView : Presenter<CreateCompanyDetailView> {
    fun deleteWorker(myCompanyInfo: MyCompanyInfo?)
    /**
     * All three arguments are nullable, so implementations have to accept missing values.
     */
    fun loadOutsideInfo(mobile: String?, tendCompanyId: String?, tendId: String?)
}
