/*
 * Binds the presenter contract for the password flow to PasswordView.
 */
package com.calnovan.hio.ui.user

import com.calnovan.park.base.ui.Presenter

interface PasswordPresenterContract : Presenter<PasswordView>
