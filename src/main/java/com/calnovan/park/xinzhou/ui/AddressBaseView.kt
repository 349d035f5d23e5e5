/*
 * Declares no members; it only binds Presenter to AddressBasePresenter.
 */
package com.calnovan.park.xinzhou.ui

import com.calnovan.park.base.ui.Presenter

interface AddressBaseView : Presenter<AddressBasePresenter>
