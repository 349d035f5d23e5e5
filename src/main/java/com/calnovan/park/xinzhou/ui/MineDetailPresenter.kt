/*
 * Presenter contract typed to MineDetailView, adding no members of its own.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.ui.Presenter

interface MineDetailPresenter : Presenter<MineDetailView>
