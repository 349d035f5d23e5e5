/*
 * Click handler that opens CloudActivity's delete dialog for the item at the adapter's current
 * position.
 */
package com.calnovan.hio.ui.disk

import android.view.View

internal class CloudItemDeleteClickListener(private val activity: CloudActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        CloudActivity.showDeleteDialog(activity, CloudActivity.getContentList(activity).get(CloudActivity.getAdapter(activity).getCurrentPosition()))
    }
}
