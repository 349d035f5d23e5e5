/*
 * Display contract driven by a WorkInfoPresenter: it shows fetched work info, a result flag with
 * its message and loading state, plus separate calls for messages, error codes, warnings and info
 * text.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.entity.QueryWorkInfoData
import com.calnovan.park.base.ui.BaseView

interface WorkInfoView : BaseView {
    fun showWorkInfo(data: QueryWorkInfoData?)

    fun showMessage(message: String)

    fun showResult(flag: Boolean, message: String?)
    fun showLoading()
    fun hideLoading()

    fun showCodeError(errCode: Int, errMessage: String?)

    fun showWarning(showWarning: String?)

    fun showInfo(errMessage: String?)

}
