/*
 * Stops the given adapter's timer on any click; the clicked view is ignored.
 */
package com.calnovan.hio.ui.nework

import android.view.View

internal class AdapterClickListener(
        private val adapter: RevisedWorkAdapter
) : View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.stopTimer()
    }
}
