package com.calnovan.park.xinzhou.ui

/**
 * The community screen searches through SearchPresenterImpl.
 */
typealias CommunitySelectPresenter = SearchPresenterImpl
