package com.calnovan.hio.ui.disk

import com.calnovan.park.base.ui.Presenter

/**
 * Presenter contract bound to a CloudFileView.
 */
interface CloudFileViewContract : Presenter<CloudFileView>
