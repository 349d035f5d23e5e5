package com.calnovan.hio.ui.disk

import android.view.View

import com.calnovan.hio.data.disk.CloudContent

internal class CloudAddClickListener(val cloudActivity: CloudActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // The cast throws if the checked item is not a CloudContent.
        val fileId = (cloudActivity.items[cloudActivity.adapter.getCurrentPosition()] as CloudContent).sid
        cloudActivity.startActivity(CloudPersonNewActivity.createIntent(cloudActivity, fileId ?: "", 1000, 10002))
    }
}
