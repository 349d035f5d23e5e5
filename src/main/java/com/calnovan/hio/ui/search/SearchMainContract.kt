package com.calnovan.hio.ui.search

import com.calnovan.park.base.ui.Presenter

/**
 * Presenter contract bound to SearchView2.
 */
interface SearchMainContract : Presenter<SearchView2>
