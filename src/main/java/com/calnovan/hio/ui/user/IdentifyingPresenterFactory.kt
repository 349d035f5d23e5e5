/*
 * Function object that creates a new IdentifyingCodePresenterImpl on each invocation.
 */
package com.calnovan.hio.ui.user

internal object IdentifyingPresenterFactory : () -> IdentifyingCodePresenterImpl {
    override fun invoke(): IdentifyingCodePresenterImpl {
        return IdentifyingCodePresenterImpl()
    }
}
