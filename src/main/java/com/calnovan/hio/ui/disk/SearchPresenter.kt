/*
 * Presenter contract bound to SearchView that declares no methods of its own.
 */
package com.calnovan.hio.ui.disk

import com.calnovan.park.base.ui.Presenter

interface SearchPresenter : Presenter<SearchView> {
}
