/*
 * Any click starts the search screen from the held cloud activity, passing 0.
 */
package com.calnovan.hio.ui.disk

import android.view.View

internal class AddClickListener(private val activity: CloudActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.startActivity(SearchActivity.newIntent(activity, 0))
    }

}
