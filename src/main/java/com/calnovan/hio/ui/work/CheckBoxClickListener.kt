/*
 * Sends a checkbox click on a content row to the adapter listener, with the checked state and the
 * bound item's appid.
 */
package com.calnovan.hio.ui.work

import android.view.View
import com.calnovan.hio.data.entity.WorkBoardSettingItem
import kotlinx.android.synthetic.main.work_item_board_setting_content.view.*

internal class CheckBoxClickListener(val holder: WorkBoardSettingAdapter.ContentViewHolder, val item: WorkBoardSettingItem, val adapter: WorkBoardSettingAdapter) : View.OnClickListener {
    override fun onClick(view: View) {
        // A CheckBox toggles before it runs its click listener, so isChecked already holds the new
        // state.
        adapter.listener?.onCheckChanged(holder.itemView.checkboxHidenDeatail.isChecked, item.appid)

    }
}
