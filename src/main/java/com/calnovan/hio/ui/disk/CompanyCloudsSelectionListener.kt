/*
 * Reacts to check changes in CompanyCloudsActivity's RootFileAdapter by switching between the
 * normal bottom bar and the selection bottom bar.
 */
package com.calnovan.hio.ui.disk

import android.view.View

import com.calnovan.hio.R
import com.calnovan.hio.data.disk.RootPageList

class CompanyCloudsSelectionListener(val activity: CompanyCloudsActivity) : RootFileAdapter.OnItemCheckedListener {
    override fun onItemChecked(file: RootPageList?, count: Int) {
        // Zero checked items leaves selection: the list is refreshed and mCloudBottom replaces
        // mCloudEnAbleBottom.
        if (count == 0) {
            activity.refreshList()
            activity.findViewById<View>(R.id.mCloudBottom).visibility = View.VISIBLE
            activity.findViewById<View>(R.id.mCloudEnAbleBottom).visibility = View.GONE
        } else if (count == 1) {
            activity.adapter.setSelectionMode(true)
            activity.adapter.notifyDataSetChanged()
            activity.findViewById<View>(R.id.mCloudBottom).visibility = View.GONE
            activity.findViewById<View>(R.id.mCloudEnAbleBottom).visibility = View.VISIBLE

        }
    }
}
