/*
 * Click handler that forwards its item, which may be null, and its list position to
 * MyLoveActivity.forwardShowMoreDialog.
 */
package com.calnovan.hio.ui.disk

import android.view.View
import com.calnovan.hio.data.disk.CloudMyLoveContent

internal class MyLoveItemClickListener(
    private val listener: MyLoveListener,
    private val content: CloudMyLoveContent?,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        MyLoveActivity.forwardShowMoreDialog(listener.activity, content, position)
    }
}
