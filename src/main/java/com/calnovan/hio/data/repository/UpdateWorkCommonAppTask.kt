/*
 * Runs UpdateWorkCommonAppTransaction for one tendId on a Realm opened for this call, then calls
 * CacheHelper.changeWorkCustomSort and returns true.
 */
package com.calnovan.hio.data.repository

import com.calnovan.hio.net.rx.CallableTask
import com.calnovan.hio.data.entity.WorkCommonApplication
import com.calnovan.hio.data.local.CacheHelper
import com.calnovan.hio.data.local.RealmHelper

class UpdateWorkCommonAppTask(
    private val dataList: List<WorkCommonApplication>,
    private val tendId: String
) : CallableTask<Boolean>{

    override fun call(): Boolean {
        // use closes the Realm afterwards; if the transaction throws, changeWorkCustomSort is
        // skipped.
        RealmHelper.getInstance().realm.use {
            it.executeTransaction(
                UpdateWorkCommonAppTransaction(
                    it,
                    dataList,
                    tendId
                )
            )
        }
        CacheHelper.changeWorkCustomSort()
        return true
    }
}
