package com.calnovan.hio.ui.disk

import com.calnovan.park.base.ui.Presenter

/**
 * Presenter contract bound to CloudFileView2.
 */
interface CloudFilePresenter2 : Presenter<CloudFileView2>
