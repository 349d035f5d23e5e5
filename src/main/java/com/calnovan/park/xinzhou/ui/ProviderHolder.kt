/*
 * Factory lambda that creates a new MinePresenterImpl each time it is invoked.
 */
package com.calnovan.park.xinzhou.ui

internal val providerHolder = { MinePresenterImpl() }
