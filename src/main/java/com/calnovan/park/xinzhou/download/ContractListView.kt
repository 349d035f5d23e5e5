/*
 * Declares the presenter contract that loads a room's contract list into a DownloadListView,
 * filtered by download type, status entries and an optional search key.
 */
package com.calnovan.park.xinzhou.download

import com.calnovan.park.base.ui.Presenter
import com.calnovan.park.xinzhou.download.contract.ContractsListCategoryDTO as ContractEntry

interface ContractListView : Presenter<DownloadListView>{

    fun queryContractsList(roomNumber: String,
                           downloadType: Int,
                           status: List<ContractEntry>,
                           searchKey: String? = null,
                           isRefresh: Boolean = true)
}
