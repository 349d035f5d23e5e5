package com.calnovan.hio.ui.search

import com.calnovan.park.base.ui.Presenter

/**
 * Presenter contract bound to SearchContactView.
 */
interface SearchContract : Presenter<SearchContactView>
