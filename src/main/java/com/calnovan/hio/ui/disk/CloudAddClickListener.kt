/*
 * Opens CloudPersonNewActivity for the item at the adapter's current position, passing that item's
 * sid (empty when null) with fixed codes 1000 and 10002.
 */
package com.calnovan.hio.ui.disk

import android.view.View

internal class CloudAddClickListener(val cloudActivity: CloudActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val fileId = cloudActivity.items[cloudActivity.adapter.getCurrentPosition()].sid
        cloudActivity.startActivity(CloudPersonNewActivity.createIntent(cloudActivity, fileId ?: "", 1000, 10002))
    }
}
