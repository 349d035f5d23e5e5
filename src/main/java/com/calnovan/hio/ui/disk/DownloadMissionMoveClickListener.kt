/*
 * Forwards the checked download to a contact. For a mission item, it stores the saved file path
 * and display name on the activity. It then sets a new random forwardType and opens contact
 * selection with that forwardType.
 */
package com.calnovan.hio.ui.disk

import android.view.View
import com.calnovan.hio.data.disk.DownloadItemMission
import com.calnovan.hio.ui.contacts.ContactsSelectActivity
import java.util.UUID

internal class DownloadMissionMoveClickListener(private val activity: DownloadActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val item = activity.items[activity.adapter.getCheckedPosition()]
        if (item is DownloadItemMission) {
            activity.chatTarget = item.mission.savePath + item.mission.saveName
            activity.chatName = item.mission.displayName
        }
        activity.forwardType = UUID.randomUUID().hashCode()
        activity.startActivity(ContactsSelectActivity.buildIntent(activity, 1, 4, 1, activity.forwardType))
    }

}
