/*
 * On a row click, passes the item and position captured at bind time to the adapter's current
 * listener; when no listener is set the click does nothing.
 */
package com.calnovan.hio.ui.schedule

import android.view.View

import com.calnovan.hio.data.bean.DialogChoose

class ChooseItemClickListener(
    private val holder: ChooseListAdapter.ChooseItemViewHolder,
    private val position: Int,
    private val choose: DialogChoose
) : View.OnClickListener {
    override fun onClick(v: View) {
        ChooseListAdapter.getChooseListener(holder.getAdapter())?.onItemSelected(choose, position)
    }
}
