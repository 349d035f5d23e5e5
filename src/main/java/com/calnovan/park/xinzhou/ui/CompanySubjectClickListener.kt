/*
 * Forwards a subject tap to the adapter's listener, passing the item's own type rather than a
 * fixed value, together with its web URL.
 */
package com.calnovan.park.xinzhou.ui

import android.view.View
import com.calnovan.park.xinzhou.data.local.CompanySubjectData

internal class CompanySubjectClickListener(private val adapter: CompanySubjectAdapter, private val data: CompanySubjectData) : View.OnClickListener {

    override fun onClick(v: View) {
        adapter.listener.onItemClick(data.type, data.webUrl)
    }

}
