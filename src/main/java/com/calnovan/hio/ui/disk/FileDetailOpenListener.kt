/*
 * Click handler that asks the detail activity to fetch its downloaded file through
 * fetchDownloadedFile.
 */
package com.calnovan.hio.ui.disk

import android.view.View

class FileDetailOpenListener(private val activity: FileDetailActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.fetchDownloadedFile()
    }
}
