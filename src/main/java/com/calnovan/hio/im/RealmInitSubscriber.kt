/*
 * Repairs Realm data first when AccountHelper asks for it, then sets up the download config for
 * the owner, and emits true once before completing. An exception in either step reaches
 * subscribers as onError.
 */
package com.calnovan.hio.im

import android.content.Context
import com.calnovan.hio.data.local.RealmHelper
import com.calnovan.park.base.utils.AccountHelper
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class RealmInitSubscriber(private val owner: ImSdkManager, private val context: Context) : ObservableOnSubscribe<Boolean> {
    override fun subscribe(e: ObservableEmitter<Boolean>) {
        if (AccountHelper.needFixRealmData()) {
            RealmHelper.getInstance().fixRealmData()
        }
        ImSdkManager.initDownloadConfig(owner, context)
        e.onNext(true)
        e.onComplete()
    }
}
