/*
 * Declares the presenter contract, bound to CloudFileListView, for checking whether a company file
 * exists and for renaming a file.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.disk.CloudMyLoveContent
import com.calnovan.park.base.ui.Presenter

interface CloudFileActionView : Presenter<CloudFileListView> {

    fun getCompanyCurrentFileIsExists(companyId: String, content: CloudMyLoveContent, companyType: Int, toUid: String? = null)

    fun addFileCompanyReName(disId: String, fileName: String, companyId: String? = null)
}
