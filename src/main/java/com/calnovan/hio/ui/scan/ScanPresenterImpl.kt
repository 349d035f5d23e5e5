/*
 * Presenter that sends scan requests through ScanModel, wraps each one in a callback that reports
 * to the view, and registers the returned disposable. The model is created lazily on the first
 * request.
 */
package com.calnovan.hio.ui.scan

import com.calnovan.hio.data.repository.ScanModel
import com.calnovan.park.base.ui.BasePresenter

class ScanPresenterImpl : BasePresenter<ScanView>(), ScanPresenter {
    private val model: ScanModel by lazy(ScanModelFactory)

    fun loadDisplayText(id: Int, businessType: Int, key: String) {
        addDisposable(model.getDisplayText(id, businessType, key, DisplayCallback(this)))
    }

    fun commitScanInfo2(scanInfo: String) {
        addDisposable(model.commitScanInfo(scanInfo, CommitCallback(this)))
    }
}
