/*
 * View contract exposing a single refresh call for presenters.
 */
package com.calnovan.hio.ui.home

import com.calnovan.park.base.ui.BaseView

interface ConversationView2 : BaseView {

    fun refresh()
}
