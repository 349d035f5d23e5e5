/*
 * Observer for calls that return a DataResponse. On status 200 it unwraps the payload; server
 * codes and thrown errors become onFailure, except an unauthorized error, which ends the session
 * instead.
 */
package com.calnovan.park.base.network

import android.annotation.SuppressLint
import com.calnovan.park.base.utils.AccountHelper
import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * API 请求回调
 *
 * @param <T> 返回数据的实体类型
 */
abstract class ResultCallback<T> : Observer<DataResponse<T>> {
    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(response: DataResponse<T>) {
        if (response.status == 200) {
            // A 200 answer whose data is null calls neither onSuccess nor onFailure.
            val data: T? = response.data
            if (data != null) {
                onSuccess(data)
            }
        } else {
            onFailure(response.status, response.msg)
        }
    }

    @SuppressLint("CheckResult")
    override fun onError(e: Throwable) {
        val response = ErrorHandler.toApiResponse(e)
        // Status 401 clears the token, logs out and opens the login route, and onFailure is not
        // called for it.
        if (response.status == 401) {
            AccountHelper.setLoginBrowserToken("")
            AccountHelper.logout()
            ARouter.getInstance().build("/hio/login").navigation()
        } else {
            onFailure(response.status, response.msg)
        }
    }

    override fun onComplete() {

    }

    /**
     * 请求失败
     *
     * @param code 错误码
     * @param message 错误信息
     */
    abstract fun onFailure(code: Int, message: String)

    /**
     * 请求成功
     *
     * @param data 获取到的数据
     */
    abstract fun onSuccess(data: T)
}
