package com.calnovan.hio.ui.contacts

import com.calnovan.park.base.ui.Presenter

/**
 * A presenter bound to an OutsideMainView.
 */
interface OutsideContactsView:Presenter<OutsideMainView>{
}
