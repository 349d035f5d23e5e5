/*
 * Click listener that calls the adapter listener's onSecondAction with two empty strings.
 */
package com.calnovan.hio.ui.nework

import android.view.View

internal class SecondActionClickListener(private val adapter: RevisedWorkAdapter) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.listener.onSecondAction("", "")
    }
}
