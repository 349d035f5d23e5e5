package com.calnovan.hio.ui.contacts

import com.calnovan.park.base.ui.Presenter

/**
 * Presenter contract bound to CreateCompanyDetailView. It declares no members of its own.
 */
interface CompanyDetailView : Presenter<CreateCompanyDetailView>
