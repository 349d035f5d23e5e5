/*
 * Closes the join-enterprise screen when the bound view is clicked.
 */
package com.calnovan.park.xinzhou.ui

import android.view.View

class JoinEnterpriseCloseClickListener(private val activity: JoinEnterPriseActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.finish()
    }
}
