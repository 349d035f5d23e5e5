package com.calnovan.park.xinzhou.ui

/**
 * The launcher's presenter: MinePresenterFactory builds an AdvertisementPresenter.
 */
typealias SplashPresenter = AdvertisementPresenter
