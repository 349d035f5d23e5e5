/*
 * Passes the display-text result to the presenter's view: success shows the description and button
 * text, and failure shows the error message. A null view ignores both.
 */
package com.calnovan.hio.ui.scan

import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.data.scan.DisplayData

class DisplayCallback constructor(private val presenter: ScanPresenterImpl) : ResultCallback<DisplayData>() {

    override fun onSuccess(t: DisplayData) {
        presenter.view?.showDisplay(t.desc, t.btnText)
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }

}
