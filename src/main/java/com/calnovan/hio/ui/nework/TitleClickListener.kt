/*
 * Routes a section title click by its appId. The news title ("1009") passes its id and rightUrl to
 * onSecondAction, the common-function title ("-1") calls onPendingReadClick, and other ids do
 * nothing.
 */
package com.calnovan.hio.ui.nework

import android.view.View
import com.calnovan.hio.data.nework.RevisedWorkTitleVO

class TitleClickListener(private val adapter: RevisedWorkAdapter, private val title: RevisedWorkTitleVO) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (title.appId == "1009"){
            adapter.listener.onSecondAction(title.appId, title.rightUrl)
        }else if (title.appId == "-1"){
            adapter.listener.onPendingReadClick()
        }
    }
}
