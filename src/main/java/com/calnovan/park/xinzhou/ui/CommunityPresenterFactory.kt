/*
 * Builds a new CommunitySelectPresenter on each invoke, so it can serve as the initializer for a
 * lazy delegate.
 */
package com.calnovan.park.xinzhou.ui

object CommunityPresenterFactory : Function0<CommunitySelectPresenter> {
    override fun invoke(): CommunitySelectPresenter {
        return CommunitySelectPresenter()
    }
}
