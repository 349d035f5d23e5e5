/*
 * Presenter contract tied to HomeView, declaring no members of its own.
 */
package com.calnovan.hio.ui.home

import com.calnovan.park.base.ui.Presenter

interface HomeContract : Presenter<HomeView>
