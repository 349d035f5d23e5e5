package com.calnovan.hio.ui.user

import com.calnovan.park.base.ui.Presenter

/**
 * Presenter contract for NickNameView, adding no methods of its own.
 */
interface NickNamePresenter : Presenter<NickNameView>
