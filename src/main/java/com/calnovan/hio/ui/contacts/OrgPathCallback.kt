/*
 * Passes the org path result, which may be null, to BusinessCardPresenter's view via showPath;
 * errors are ignored.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.data.net.ResultCallback
import com.calnovan.hio.data.org.OrgPath

class OrgPathCallback(private val presenter: BusinessCardPresenter) : ResultCallback<OrgPath?>() {
    override fun onSuccess(result: OrgPath?) {
        presenter.getView()?.showPath(result)
    }

    override fun onError(error: Int, message: String) {
    }

}
