/*
 * Accepts each Boolean result and does nothing with it, including null.
 */
package com.calnovan.hio.data.repository

import io.reactivex.functions.Consumer

object SetCurrentCompanyTenantIgnoreConsumer : Consumer<Boolean>{
    override fun accept(t: Boolean?) {

    }
}
