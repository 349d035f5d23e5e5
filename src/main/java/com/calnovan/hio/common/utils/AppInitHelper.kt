package com.calnovan.hio.common.utils

import com.calnovan.hio.BaseDataInit
import com.calnovan.hio.common.download.core.DownloadConfig

/**
 * First step of the hio start: gives the download manager the application before anything can
 * queue a download. ImSdkManager sets the full configuration later, once storage is ready.
 */
object AppInitHelper {
    fun init() {
        DownloadConfig.init(DownloadConfig.Builder.create(BaseDataInit.application))
    }
}
