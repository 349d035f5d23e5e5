/*
 * Function object that builds a new CloudModel on each call; DownloadPresenter uses it as its lazy
 * initializer.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.repository.CloudModel

internal object CloudModelFactory2 : () -> CloudModel {
    override fun invoke(): CloudModel = CloudModel()
}
