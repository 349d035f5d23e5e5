package com.calnovan.hio.ui.user

import com.calnovan.park.base.ui.Presenter

/**
 * Presenter contract for InfoView2, adding no methods of its own.
 */
interface InfoPresenter2 : Presenter<InfoView2>
