/*
 * Asks the activity to rebuild its category adapter on each click.
 */
package com.calnovan.park.xinzhou.download

import android.view.View

internal class RefreshCategoryClickListener(private val activity: DownloadMainActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.refreshCategoryAdapter()
    }
}
