/*
 * Reacts to selection changes from CloudContentAdapter by updating the picker activity. It enables
 * the confirm button and colours it while any id is selected, and greys and disables it when none
 * is. It warns at the cap, stores the selection on the activity and refreshes the bottom count
 * text.
 */
package com.calnovan.hio.ui.audio

import android.graphics.Color
import android.widget.Button
import android.widget.TextView
import com.calnovan.hio.R

class GroupMemberSelectListener(private val activity: AudioGroupMemberActivity)  : CloudContentAdapter.OnSelectionChangeListener {
    override fun onSelectionChanged(position: Int, selectedIds: List<String>, selectedCount: Int) {
        // Disabled members count as chosen. For example, 3 selected and 2 disabled show 5, and a
        // null disableIds adds 0.
        var mChooseSize = selectedIds.size + ( activity.disableIds?.size ?:0  )
        if (selectedIds.isNotEmpty()) {
            activity.findViewById<Button>(R.id.mChooseContactEnsureBt).setBackgroundColor(Color.parseColor("#009EFF"))
            activity.findViewById<Button>(R.id.mChooseContactEnsureBt).isEnabled = true
        } else {
            activity.findViewById<Button>(R.id.mChooseContactEnsureBt).setBackgroundColor(Color.parseColor("#666666"))
            activity.findViewById<Button>(R.id.mChooseContactEnsureBt).isEnabled = false
        }
        // selectedCount is the adapter's pre-tap count, and the warning fires only when it equals
        // 9 exactly.
        if (selectedCount==9){
           activity.showError("视频会议最多支持9人")
        }
        // The cast needs an ArrayList. The adapter passes its uids list itself, so the activity
        // holds the live selection.
        activity.selectedIds=selectedIds as ArrayList<String>
        activity.findViewById<TextView>(R.id.mChooseContactBottomText).text=activity.getString(R.string.audio_group_choose_selected_member,mChooseSize)
    }

}
