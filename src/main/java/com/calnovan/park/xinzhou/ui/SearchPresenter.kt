/*
 * Presenter contract bound to SearchView, with no extra members.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.ui.Presenter

interface SearchPresenter : Presenter<SearchView> {
}
