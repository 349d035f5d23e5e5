package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.ui.BaseView

/**
 * View contract of the receipt address management screen; the screen shows no data of its own.
 */
interface ManagerReceiptAddressView : BaseView
