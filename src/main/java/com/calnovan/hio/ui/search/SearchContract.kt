package com.calnovan.hio.ui.search

import com.calnovan.park.base.ui.BasePresenter

/**
 * Presenter contract bound to SearchContactView.
 */
interface SearchContract : BasePresenter<SearchContactView>
