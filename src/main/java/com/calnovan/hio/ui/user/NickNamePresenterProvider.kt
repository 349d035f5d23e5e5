package com.calnovan.hio.ui.user

/**
 * Creator function: each invoke builds a new NickNamePresenterImpl.
 */
internal object NickNamePresenterProvider : () -> NickNamePresenterImpl {
    override fun invoke(): NickNamePresenterImpl = NickNamePresenterImpl()
}
