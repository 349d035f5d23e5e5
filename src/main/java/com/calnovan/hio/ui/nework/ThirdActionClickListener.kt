/*
 * Click listener that calls the adapter listener's onThirdAction with two empty strings.
 */
package com.calnovan.hio.ui.nework

import android.view.View

internal class ThirdActionClickListener(private val adapter: RevisedWorkAdapter) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.listener.onThirdAction("", "")
    }
}
