package com.calnovan.park.xinzhou.download

import com.calnovan.park.base.ui.Presenter

/**
 * [Presenter] of the download list, working with [DownloadView2].
 */
interface DownloadPresenter2 : Presenter<DownloadView2>
