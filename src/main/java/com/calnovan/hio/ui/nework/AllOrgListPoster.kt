/*
 * Side-effect consumer that stores each received AllOrgQuery list in WorkDataCache.get().orgList,
 * replacing whatever list was there before.
 */
package com.calnovan.hio.ui.nework

import io.reactivex.functions.Consumer
import com.calnovan.hio.data.entity.AllOrgQuery

internal object AllOrgListPoster : Consumer<List<AllOrgQuery>> {
    override fun accept(list: List<AllOrgQuery>) {
        WorkDataCache.get().orgList = list
    }
}
