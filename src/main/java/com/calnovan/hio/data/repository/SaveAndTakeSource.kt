/*
 * On subscribe, writes the given app lists to Realm in one transaction, then emits a single true
 * and completes.
 */
package com.calnovan.hio.data.repository

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import com.calnovan.hio.data.entity.QueryAppData
import com.calnovan.hio.data.local.RealmHelper

class SaveAndTakeSource(
    private val responseList: List<QueryAppData>
) : ObservableOnSubscribe<Boolean> {

    override fun subscribe(emitter: ObservableEmitter<Boolean>) {
        // use closes this Realm instance after the transaction, even if it throws.
        RealmHelper.getInstance().realm.use {
            it.executeTransaction(
                SaveWorkCommonAppTransaction(it, responseList)
            )
        }
        emitter.onNext(true)
        emitter.onComplete()
    }
}
