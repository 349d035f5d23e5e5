/*
 * On click, passes the bound WorkCommonApplication to the adapter listener's onItemClick. Clicks
 * are ignored while the adapter is in edit mode.
 */
package com.calnovan.hio.ui.work

import android.view.View
import com.calnovan.hio.common.utils.SafeClickListener
import com.calnovan.hio.data.entity.WorkCommonApplication

internal class ShortcutItemClickListener(val holder: CommonAppAdapter.AppViewHolder, val adapter: CommonAppAdapter, private val application: WorkCommonApplication) : SafeClickListener() {

    override fun onSafeClick(v: View) {
        if (!adapter.isEditMode) {
            adapter.listener?.onItemClick(application)
        }
    }
}
