/*
 * Factory object; every invoke returns a fresh AdvertisementPresenter.
 */
package com.calnovan.park.xinzhou.ui

internal object MinePresenterFactory : () -> AdvertisementPresenter {
    override fun invoke(): AdvertisementPresenter {
        return AdvertisementPresenter()
    }
}
