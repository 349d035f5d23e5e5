/*
 * Click handler that passes the item at the adapter's current position in CloudActivity's content
 * list to selectContent.
 */
package com.calnovan.hio.ui.disk

import android.view.View

internal class CloudItemClickListener(private val activity: CloudActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        CloudActivity.selectContent(activity, CloudActivity.getContentList(activity).get(CloudActivity.getAdapter(activity).getCurrentPosition()))
    }
}
