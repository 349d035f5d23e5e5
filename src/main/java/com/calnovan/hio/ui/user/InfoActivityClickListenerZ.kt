package com.calnovan.hio.ui.user

import android.view.View

/**
 * Sends every click to InfoActivity.onActionClick, whichever view was clicked.
 */
internal class InfoActivityClickListenerZ(activity: InfoActivity): View.OnClickListener{
    private val activity: InfoActivity?

    init {
        this.activity = activity
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    override fun onClick(v: View?) {
        this.activity!!.onActionClick()
    }
}
