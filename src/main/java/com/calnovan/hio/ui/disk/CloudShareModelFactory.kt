package com.calnovan.hio.ui.disk

/**
 * Builds a fresh CloudTurnStoragePresenter on every call.
 */
internal object CloudShareModelFactory : () -> CloudTurnStoragePresenter {

    override fun invoke(): CloudTurnStoragePresenter {
        return CloudTurnStoragePresenter()
    }
}
