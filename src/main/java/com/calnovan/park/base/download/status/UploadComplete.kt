package com.calnovan.park.base.download.status

import com.calnovan.park.base.download.core.DownloadState

/**
 * A downloaded mission whose file was also uploaded (stored as state 5)
 */
class UploadComplete(state: DownloadState) : DownloadState(state)
