/*
 * Presenter contract bound to DownloadView; it adds no methods.
 */
package com.calnovan.park.xinzhou.download

import com.calnovan.park.base.ui.Presenter

interface DownloadPresenter : Presenter<DownloadView>{

}
