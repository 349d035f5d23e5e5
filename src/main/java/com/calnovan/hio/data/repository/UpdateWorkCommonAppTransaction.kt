/*
 * Realm transaction that writes new moduleSort values through WorkHelper under tendId; items
 * matching neither rule below keep their old value and are not written.
 */
package com.calnovan.hio.data.repository

import com.calnovan.hio.data.entity.WorkCommonApplication
import com.calnovan.hio.data.local.WorkHelper
import io.realm.Realm

class UpdateWorkCommonAppTransaction(
    private val realm: Realm,
    private val dataList: List<WorkCommonApplication>,
    private val tendId: String
) : Realm.Transaction {
    override fun execute(transactionRealm: Realm) {
        // Shown category-3 apps and hidden category-4 apps get consecutive sort positions
        var counter = 0
        // Positions follow list order: categories 3 shown, 4 shown, 4 hidden, 3 shown get 0,
        // unchanged, 1, 2.
        dataList.forEach {
            // A null loacalShowState matches neither test.
            if (true == it.loacalShowState && it.category == 3) {
                it.moduleSort = counter
                WorkHelper.getInstance().updateWorkCommonAppToDB(
                    realm,
                    tendId, it
                )
                counter++
            }
            if (4 == it.category && false == it.loacalShowState) {
                it.moduleSort = counter
                WorkHelper.getInstance().updateWorkCommonAppToDB(
                    realm,
                    tendId, it
                )
                counter++
            }
        }

    }
}
