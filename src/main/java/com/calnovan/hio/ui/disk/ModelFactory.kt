/*
 * Invoking the object as a function returns a new CreateFolderPresenter each time.
 */
package com.calnovan.hio.ui.disk

internal object ModelFactory : () -> CreateFolderPresenter {
    override fun invoke(): CreateFolderPresenter {
        return CreateFolderPresenter()
    }
}
