/*
 * Opens the search screen with the activity's type when that type is 0 or 1; any other type makes
 * the click do nothing.
 */
package com.calnovan.hio.ui.disk

import android.view.View

internal class CloudItemSearchClickListener(private val activity: CloudItemClickActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (CloudItemClickActivity.getType(activity)) {
            0 -> activity.startActivity(SearchActivity.newIntent(activity, 0))
            1 -> activity.startActivity(SearchActivity.newIntent(activity, 1))
            else -> {
            }
        }
    }

}
