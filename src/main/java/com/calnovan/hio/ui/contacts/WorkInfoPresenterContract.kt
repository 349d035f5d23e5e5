package com.calnovan.hio.ui.contacts

import com.calnovan.park.base.ui.Presenter

/**
 * Presenter contract bound to WorkInfoView2.
 */
interface WorkInfoPresenterContract: Presenter<WorkInfoView2>
