/*
 * Presenter contract for CloudContentView2 that loads paged file lists, either under an optional
 * parent folder or for a company's chat files.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.park.base.ui.Presenter

interface CloudFilePresenter4 : Presenter<CloudContentView2> {
    fun loadFileList(pageSize: Int, pageNumber: Int, parentId: String?)
    fun loadChatCompanyFiles(pageSize: Int, pageNumber: Int, mainId: String?, tendId: String)
}
