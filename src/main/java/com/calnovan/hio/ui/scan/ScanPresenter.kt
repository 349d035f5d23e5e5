/*
 * Presenter contract bound to ScanView that adds no members beyond Presenter.
 */
package com.calnovan.hio.ui.scan

import com.calnovan.park.base.ui.Presenter

interface ScanPresenter : Presenter<ScanView> {


}
