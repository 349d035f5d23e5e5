/*
 * Builds a string inside a Realm transaction from this task's user, org and keyword, and returns
 * it.
 */
package com.calnovan.hio.ui.contacts

import com.calnovan.hio.net.rx.CallableTask
import com.calnovan.hio.data.local.RealmHelper
import kotlin.jvm.internal.Ref

class CompanyTask internal constructor(
    internal val userId: String,
    internal val orgId: String,
    internal val keyword: String
) : CallableTask<String> {

    override fun call(): String {
        // OrgParentPathTransaction writes its result into this holder, because executeTransaction
        // returns nothing.
        val success = Ref.ObjectRef<String>()
        // use closes the Realm instance after the transaction, even if the transaction throws.
        RealmHelper.getInstance().realm.use({ realm ->
            realm.executeTransaction(
                OrgParentPathTransaction(
                    realm,
                    this@CompanyTask,
                    success
                )
            )
        })
        // If the transaction never set the holder, the result is an empty string instead of null.
        return if (success.element != null) success.element else ""
    }
}
