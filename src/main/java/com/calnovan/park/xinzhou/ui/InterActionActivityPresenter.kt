package com.calnovan.park.xinzhou.ui

/**
 * The activity list page loads its items through ShareModel.
 */
typealias InterActionActivityPresenter = ShareModel
