package com.calnovan.hio.ui.speech

import com.calnovan.park.base.ui.BaseView

/**
 * The voice assistant's screen as its attendance presenter sees it.
 */
interface SpeechView : BaseView {
    fun showError(errorCode: Int, msg: String)

    fun showSignInTime(signTime: String)

    fun showSignOutTime(signOutTime: String)
}
