/*
 * Presenter for the move-target tree screen. Each load builds a request DTO and hands it to a
 * lazily created CloudMoveFileModel, together with a callback that reports to this presenter's
 * view. It registers the returned subscription through addDisposable.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.hio.data.disk.CloudTreeDTO
import com.calnovan.hio.data.disk.CompanyCloudTreeDTO
import com.calnovan.hio.data.repository.CloudMoveFileModel
import com.calnovan.park.base.ui.BasePresenter

class CloudMovePresenter : BasePresenter<CloudTreeView>(), CloudTreeViewContract {

    /**
     * Built on the first load, so constructing the presenter starts no work.
     */
    private val cloudMoveFileModel by lazy {
        CloudMoveFileModel()
    }

    override fun loadCloudTree(parentId: String) {

        addDisposable(
                cloudMoveFileModel.getCloudTreeFileList(CloudTreeDTO(parentId = parentId), CloudTreeCallback(this))
        )

    }

    override fun loadCompanyCloudTree(parentId: String, tendId: String?) {

        // The company variant sends parentId as fileId with an optional tendId and routes results
        // to CompanyCloudTreeCallback instead of CloudTreeCallback.
        addDisposable(
                cloudMoveFileModel.getCompanyCloudTreeFileList(CompanyCloudTreeDTO(fileId = parentId, tendId = tendId), CompanyCloudTreeCallback(this))
        )

    }
}
