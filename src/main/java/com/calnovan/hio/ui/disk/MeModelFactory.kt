/*
 * Creates a new UpFileListPresenter on every invocation, as a factory function.
 */
package com.calnovan.hio.ui.disk

object MeModelFactory : () -> UpFileListPresenter {
    override fun invoke(): UpFileListPresenter {
        return UpFileListPresenter()
    }
}
