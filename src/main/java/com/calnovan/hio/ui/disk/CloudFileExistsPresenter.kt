/*
 * Presenter that checks a file id within a RootPageList for a CloudFileView3.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.disk.RootPageList
import com.calnovan.park.base.ui.Presenter

/**
 * 当前文件夹下文件是否存在
 */
interface CloudFileExistsPresenter : Presenter<CloudFileView3> {
    fun getCurrentFileIsExists(fileId: String,pageList: RootPageList,position: Int, currentName: String? = null)
}
