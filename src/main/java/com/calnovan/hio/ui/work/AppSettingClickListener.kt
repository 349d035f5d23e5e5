/*
 * Forwards a click on a content row's app-setting view to the adapter's listener, if one is set.
 */
package com.calnovan.hio.ui.work

import android.view.View

internal class AppSettingClickListener(val holder: WorkBoardSettingAdapter.ContentViewHolder, val adapter: WorkBoardSettingAdapter) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.listener?.onAppSettingClick();
    }

}
