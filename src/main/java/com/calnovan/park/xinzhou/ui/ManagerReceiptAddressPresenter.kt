package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.ui.BasePresenter

/**
 * Presenter of the receipt address management screen; it only holds the view between attach and
 * detach.
 */
class ManagerReceiptAddressPresenter : BasePresenter<ManagerReceiptAddressView>()
