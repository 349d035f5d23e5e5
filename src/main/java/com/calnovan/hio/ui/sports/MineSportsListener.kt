/*
 * Routes the sports dialog choices to the activity. A cover change goes to
 * dispatchShowChangeCover. A type change sends ranking.currentOpenState() to changeOpenState.
 */
package com.calnovan.hio.ui.sports

import com.calnovan.hio.widget.dialog.OnSportsListener

class MineSportsListener(private val activity: SportsMineActivity)
    : OnSportsListener {

    override fun onClickChangeCover() {
        activity.dispatchShowChangeCover()
    }

    override fun onClickChangeType() {
        activity.presenter.changeOpenState(activity.ranking.currentOpenState())
    }
}
