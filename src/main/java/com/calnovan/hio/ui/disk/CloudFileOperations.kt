package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.disk.CloudMyLoveContent

/**
 * Company disk actions started from a list screen and carried out by its presenter.
 */
object CloudFileOperations {

    /** Checks that the company file still exists, then runs action type on it (6 opens it). */
    fun getCompanyCurrentFileIsExists(presenter: MyLovePresenter, fileId: String, item: CloudMyLoveContent, type: Int) {
        presenter.getCompanyCurrentFileIsExists(fileId, item, type, null)
    }
}
