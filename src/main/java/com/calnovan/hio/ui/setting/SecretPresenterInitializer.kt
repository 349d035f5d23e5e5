/*
 * Function object that builds a new SecretPresenter2 on every call, usable as a lazy initializer.
 */
package com.calnovan.hio.ui.setting

internal object SecretPresenterInitializer : () -> SecretPresenter2 {

    override fun invoke(): SecretPresenter2 = SecretPresenter2()
}
