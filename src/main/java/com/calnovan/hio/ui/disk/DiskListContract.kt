/*
 * The presenter contract for the disk list, bound to a DiskView, with two load requests.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.park.base.ui.Presenter

interface DiskListContract : Presenter<DiskView> {
    fun loadCloudTurnList()
    fun loadWorkList()
}
