/*
 * Sends the signature update through a lazily created UserModel and registers the returned
 * disposable with the base presenter.
 */
package com.calnovan.hio.ui.user

import com.calnovan.park.base.ui.BasePresenter

class SignatureEditPresenterImpl : BasePresenter<SignatureEditView>(), SignatureEditPresenter {


    private val userModel by lazy { SignatureUserModelFactory.invoke() }//公共数据

    fun updateSignature2(signature: String?) {
        //更新签名请求
        val disposable = userModel.updateSignature(signature, SignatureEditCallback(this))
        addDisposable(disposable)
    }
}
