/*
 * Passes the commit result to the presenter's view: success passes msg, or an empty string if msg
 * is null, and errors pass the message. A null view drops both.
 */
package com.calnovan.hio.ui.scan

import com.calnovan.hio.data.bean.BaseBean
import com.calnovan.hio.data.net.ResultCallback

class CommitCallback constructor(private val presenter: ScanPresenterImpl) : ResultCallback<BaseBean>() {

    override fun onSuccess(t: BaseBean) {
        val successMsg = t.msg ?: ""
        presenter.view?.showCommitSuccess(successMsg)
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showCommitError(message)
    }

}
