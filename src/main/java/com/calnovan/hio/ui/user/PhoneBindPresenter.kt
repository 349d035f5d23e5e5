package com.calnovan.hio.ui.user

import com.calnovan.park.base.ui.Presenter

/**
 * Binds the presenter contract to PhoneBindView; adds no members.
 */
interface PhoneBindPresenter : Presenter<PhoneBindView>
