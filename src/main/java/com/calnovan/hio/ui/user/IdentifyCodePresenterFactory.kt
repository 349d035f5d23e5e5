package com.calnovan.hio.ui.user

/**
 * Factory function for creating the IdentifyCodePresenterImpl instance.
 */
object IdentifyCodePresenterFactory : () -> IdentifyCodePresenterImpl {

    /**
     * Returns a new presenter on every call; nothing is cached.
     */
    override fun invoke(): IdentifyCodePresenterImpl {
        return IdentifyCodePresenterImpl()
    }
}
