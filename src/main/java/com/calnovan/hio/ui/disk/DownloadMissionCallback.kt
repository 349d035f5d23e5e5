/*
 * Switches DownloadActivity's bottom bars on item checks. Position 0 refreshes the adapter and
 * restores the disabled bar. Any other position shows the enabled bar, and position 1 also puts
 * the adapter into select mode.
 */
package com.calnovan.hio.ui.disk

import android.view.View
import com.calnovan.hio.R
import com.calnovan.hio.data.disk.DownloadItemMission

class DownloadMissionCallback(private val activity: DownloadActivity) :
    DiskDownloadAdapter2.ItemCheckedListener {

    override fun onItemChecked(mission: DownloadItemMission?, position: Int) {
        if (position == 0) {
            activity.refreshAdapter()
            activity.findViewById<View>(R.id.mCloudFileDownDisBottom).visibility = View.VISIBLE
            activity.findViewById<View>(R.id.mCloudFileDownEnAbleBottom).visibility = View.GONE
            return
        }
        activity.findViewById<View>(R.id.mCloudFileDownDisBottom).visibility = View.GONE
        activity.findViewById<View>(R.id.mCloudFileDownEnAbleBottom).visibility = View.VISIBLE
        // Only position 1 turns on select mode; higher positions swap the bars but leave the
        // adapter's mode unchanged. notifyDataSetChanged rebinds every row so each reflects the
        // new mode.
        if (position == 1) {
            // 进入选择模式
            activity.adapter.setSelectMode(true)
            activity.adapter.notifyDataSetChanged()
        }
    }
}
