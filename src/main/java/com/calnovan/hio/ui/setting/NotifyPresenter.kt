/*
 * Presenter contract for notification settings, typed to NotifyView and adding no methods.
 */
package com.calnovan.hio.ui.setting

import com.calnovan.park.base.ui.Presenter

interface NotifyPresenter : Presenter<NotifyView> {
}
