/*
 * Error callback that ends the organization update early. It prints the stack trace, clears
 * OrgUpdateService.success, and then calls finishUpdate with no timestamp.
 */
package com.calnovan.hio.service

import io.reactivex.functions.Consumer

internal class OrganizationErrorHandler : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        t?.printStackTrace()
        // The flag is cleared before finishUpdate runs, so that call sees the failure if it reads
        // success.
        OrgUpdateService.success = false
        OrgUpdateService.finishUpdate();
    }

    companion object {
        val instance = OrganizationErrorHandler()
    }
}
