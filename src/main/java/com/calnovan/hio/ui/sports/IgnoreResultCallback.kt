/*
 * A result callback that drops both success and error, so the caller gets no feedback from the
 * request.
 */
package com.calnovan.hio.ui.sports

import com.calnovan.hio.data.bean.BaseBean
import com.calnovan.hio.data.net.ResultCallback

class IgnoreResultCallback : ResultCallback<BaseBean>() {

    override fun onSuccess(t: BaseBean) {
        //ignore
    }

    override fun onError(code: Int, message: String) {
        //ignore
    }
}
