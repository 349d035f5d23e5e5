package com.calnovan.hio.ui.home

import android.view.KeyEvent
import com.calnovan.park.base.ui.BaseView

/**
 * A screen that first offers key presses to its page (the H5 browser) and is the view of its
 * presenter.
 */
interface KeyDownHandler : BaseView {
    fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean
}
