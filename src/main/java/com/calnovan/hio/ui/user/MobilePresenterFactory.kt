package com.calnovan.hio.ui.user

/**
 * Factory function for creating the MobilePresenterImpl instance.
 */
object MobilePresenterFactory : () -> MobilePresenterImpl {

    /**
     * Returns a new presenter on every call; nothing is cached.
     */
    override fun invoke(): MobilePresenterImpl {
        return MobilePresenterImpl()
    }
}
