/*
 * Passes the returned name to the view's showCodeError at the stored position, or defaultName when
 * the name is null or empty. Errors are ignored.
 */
package com.calnovan.hio.ui.contacts

import android.text.TextUtils
import com.calnovan.hio.data.net.ResultCallback

class DepartmentNameCallback internal constructor(
    private val owner: CompanyPresenter2,
    private val position: Int,
    private val defaultName: String
) : ResultCallback<String>() {

    override fun onSuccess(s: String) {
        owner.view?.showCodeError(position, if (TextUtils.isEmpty(s)) defaultName else s)
    }

    override fun onError(code: Int, message: String) {

    }


}
