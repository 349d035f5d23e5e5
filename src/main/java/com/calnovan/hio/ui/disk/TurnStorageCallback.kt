/*
 * Reports a transfer-to-storage result to the presenter's view, either as the response msg or the
 * error text; a null msg becomes the text "null" through the string template.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.bean.BaseBean
import com.calnovan.hio.data.net.ResultCallback

class TurnStorageCallback(private val presenter: CloudFileOperatePresenter): ResultCallback<BaseBean>() {

  override fun onSuccess(data: BaseBean) {
    presenter.view ?. showMessage("${data.msg}")
  }

  override fun onError(code: Int, errMsg: String) {
    presenter.view ?. showError(errMsg)
  }
}
