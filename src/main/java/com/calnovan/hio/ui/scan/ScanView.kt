/*
 * View callbacks that the scan presenter's result callbacks drive for display text and commit
 * outcomes.
 */
package com.calnovan.hio.ui.scan

import com.calnovan.park.base.ui.BaseView

interface ScanView : BaseView {

    fun showDisplay(desc: String, btnText: String)

    fun showError(errorMsg: String)

    fun showCommitError(errorMsg: String)

    fun showCommitSuccess(successMsg: String)
}
