package com.calnovan.hio.ui.disk

import com.calnovan.park.base.ui.Presenter

/**
 * Presenter bound to a CloudContentView2.
 */
interface CloudFilePresenter4 : Presenter<CloudContentView2>
