/*
 * Presenter contract bound to a CompanyInfoSettingView, with no members of its own.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.park.base.ui.Presenter

interface CompanyInfoView : Presenter<CompanyInfoSettingView>
