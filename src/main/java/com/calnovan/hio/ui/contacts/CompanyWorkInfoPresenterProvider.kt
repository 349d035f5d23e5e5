/*
 * Factory function that builds a new CompanyWorkInfoPresenter on every call; the companion holds
 * one shared provider to pass as a lambda.
 */
package com.calnovan.hio.ui.contacts

internal class CompanyWorkInfoPresenterProvider : () -> CompanyWorkInfoPresenter {

    override fun invoke(): CompanyWorkInfoPresenter {
        return CompanyWorkInfoPresenter()
    }

    companion object {
        @JvmField
        val instance = CompanyWorkInfoPresenterProvider()
    }

}
