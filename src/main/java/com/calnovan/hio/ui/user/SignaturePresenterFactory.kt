/*
 * Function object that creates a new SignatureEditPresenterImpl on every call.
 */
package com.calnovan.hio.ui.user

internal object SignaturePresenterFactory: () -> SignatureEditPresenterImpl {
    override fun invoke(): SignatureEditPresenterImpl {
        return SignatureEditPresenterImpl()
    }

}
