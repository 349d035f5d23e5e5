/*
 * Marker contract that ties the company presenter to CompanyView; it adds no methods.
 */
package com.calnovan.hio.ui.user

import com.calnovan.park.base.ui.Presenter

interface CompanyPresenter : Presenter<CompanyView>
