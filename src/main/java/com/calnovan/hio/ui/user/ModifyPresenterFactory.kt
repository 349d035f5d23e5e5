package com.calnovan.hio.ui.user

/**
 * Factory function for creating the ModifyPresenterImpl instance.
 */
object ModifyPresenterFactory : () -> ModifyPresenterImpl {

    /**
     * Returns a new presenter on every call; nothing is cached.
     */
    override fun invoke(): ModifyPresenterImpl {
        return ModifyPresenterImpl()
    }
}
