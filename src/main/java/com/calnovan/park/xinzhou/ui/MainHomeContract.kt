package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.ui.BasePresenter

/**
 * Presenter contract bound to MainHomeView; it declares no members of its own.
 */
interface MainHomeContract : BasePresenter<MainHomeView>
