/*
 * Turns the answer to a cancel-favorite request into feedback on the owner presenter's view.
 * Success shows the localized cancel-favorite text through showCompanyName, and an error shows its
 * message; when view is null, nothing is shown.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.R
import com.calnovan.hio.data.bean.BaseBean
import com.calnovan.hio.data.net.ResultCallback

class CancelFavoriteCallback(
    val owner: MyLovePresenter
    ) : ResultCallback<BaseBean>() {
    override fun onSuccess(t: BaseBean) {
        owner.view?.showCompanyName(BaseDataInit.instance.getString(R.string.disk_company_disk_cancel_favorite))
    }

    override fun onError(i: Int, message: String) {
        owner.view?.showError(message)
    }
}
