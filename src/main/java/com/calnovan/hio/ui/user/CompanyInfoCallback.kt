/*
 * Routes the company-info request result to the presenter's view: the items go to it on success
 * and the message on error, while the error code is unused.
 */
package com.calnovan.hio.ui.user

import com.calnovan.hio.widget.adapter.ItemInfoArrow
import com.calnovan.hio.data.net.ResultCallback

/**
 * 处理获取公司信息请求结果
 */
class CompanyInfoCallback(private val presenter: CompanyPresenterImpl) : ResultCallback<List<ItemInfoArrow>>() {

    override fun onSuccess(t: List<ItemInfoArrow>) {
        // Because view is nullable, results that arrive after the view detaches are dropped.
        presenter.view?.showArrowItems(t)
    }

    override fun onError(code: Int, message: String) {
        presenter.view?.showError(message)
    }
}
