/*
 * Presenter bound to CloudTreeView that loads personal or company tree nodes under a parent id.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.park.base.ui.Presenter

interface CloudTreeViewContract: Presenter<CloudTreeView> {
    fun loadCloudTree(parentId: String)
    fun loadCompanyCloudTree(parentId: String, tendId: String?)
}
