/*
 * Click handler that sends the activity back through CloudItemClickActivity.goBack.
 */
package com.calnovan.hio.ui.disk

import android.view.View

internal class ItemActionClickListener(private val activity: CloudItemClickActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        CloudItemClickActivity.goBack(activity)
    }
}
