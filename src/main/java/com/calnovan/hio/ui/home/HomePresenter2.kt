package com.calnovan.hio.ui.home

import com.calnovan.park.base.ui.BasePresenter

/**
 * Presenter bound to HomeView; it adds nothing to BasePresenter.
 */
class HomePresenter2 : BasePresenter<HomeView>(), HomeContract
