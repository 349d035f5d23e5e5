/*
 * Ties the Presenter contract to SportsMineView, and SportsMinePresenter implements it.
 */
package com.calnovan.hio.ui.sports

import com.calnovan.park.base.ui.Presenter

interface SportsPresenterContract : Presenter<SportsMineView>
