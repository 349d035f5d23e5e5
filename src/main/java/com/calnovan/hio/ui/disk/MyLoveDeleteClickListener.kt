/*
 * Click handler bound to one item that passes the item and the listener's activity to
 * MyLoveActivity.showFileDeleteResult on each click.
 */
package com.calnovan.hio.ui.disk

import android.view.View
import com.calnovan.hio.data.disk.CloudMyLoveContent

internal class MyLoveDeleteClickListener(
    private val listener: MyLoveListener,
    private val content: CloudMyLoveContent
) : View.OnClickListener {

    override fun onClick(view: View) {
        MyLoveActivity.showFileDeleteResult(listener.activity, content)
    }
}
