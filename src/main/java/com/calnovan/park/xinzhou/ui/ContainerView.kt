/*
 * Declares a view contract that is a Presenter parameterized by AdvertisementView.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.ui.Presenter

interface ContainerView : Presenter<AdvertisementView>
