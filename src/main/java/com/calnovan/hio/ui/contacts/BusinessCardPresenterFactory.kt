/*
 * A function object that builds a new BusinessCardPresenter2 on every call; the companion holds
 * one shared factory.
 */
package com.calnovan.hio.ui.contacts

internal class BusinessCardPresenterFactory : () -> BusinessCardPresenter2 {
    override fun invoke(): BusinessCardPresenter2 {
        return BusinessCardPresenter2()
    }

    companion object {
        val instance: () -> BusinessCardPresenter2 = BusinessCardPresenterFactory()
    }
}
