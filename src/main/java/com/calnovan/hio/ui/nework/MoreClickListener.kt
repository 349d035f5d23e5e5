/*
 * Forwards any click to the adapter listener's onMoreClick, whichever view was clicked.
 */
package com.calnovan.hio.ui.nework

import android.view.View

class MoreClickListener(private val adapter: RevisedWorkAdapter) : View.OnClickListener{
    override fun onClick(v: View?) {
        adapter.listener.onMoreClick()
    }

}
