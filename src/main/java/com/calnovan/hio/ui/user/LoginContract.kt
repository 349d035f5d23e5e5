/*
 * Presenter contract bound to LoginView, declaring no members of its own.
 */
package com.calnovan.hio.ui.user

import com.calnovan.park.base.ui.Presenter

interface LoginContract : Presenter<LoginView>
