/*
 * A swipe-to-refresh gesture makes the fragment's presenter reload the approval list.
 */
package com.calnovan.hio.ui.nework

import android.support.v4.widget.SwipeRefreshLayout

internal class RefreshListener(private val fragment: RevisedWorkFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.presenter.loadApprovalList()
    }
}
