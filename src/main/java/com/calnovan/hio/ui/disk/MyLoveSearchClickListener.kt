/*
 * Opens SearchActivity from MyLoveActivity according to contentType. A value of 1 passes the
 * project and tend ids, and 0 passes neither. Any other value does nothing.
 */
package com.calnovan.hio.ui.disk

import android.view.View

internal class MyLoveSearchClickListener(private val activity: MyLoveActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        when (activity.contentType) {
            1 -> {
                activity.startActivity(
                    SearchActivity.newIntent(
                        activity,
                        1,
                        MyLoveActivity.getProjectId(activity),
                        MyLoveActivity.getTendId(activity)
                    )
                )
            }
            0 -> {
                // newIntent is called with only the context and 0.
                activity.startActivity(SearchActivity.newIntent(activity, 0))
            }
        }
    }
}
