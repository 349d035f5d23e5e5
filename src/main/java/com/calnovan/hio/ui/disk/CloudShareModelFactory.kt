package com.calnovan.hio.ui.disk

/**
 * Builds a fresh CloudContentPresenter on every call.
 */
internal object CloudShareModelFactory : () -> CloudContentPresenter {

    override fun invoke(): CloudContentPresenter {
        return CloudContentPresenter()
    }
}
