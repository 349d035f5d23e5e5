/*
 * Handles the click that submits a group announcement. It hides the soft keyboard, reads the text
 * from the activity's announcement field, and passes it to the activity's edit presenter with the
 * activity's group id.
 */
package com.calnovan.hio.ui.chat

import android.view.View
import android.widget.EditText
import com.calnovan.hio.R

class AnnouncementSubmitListener(private val activity: AnnouncementEditActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.hideSoftKeyboard()
        val editPresenter = activity.editPresenter
        val groupId = activity.groupId
        val announcementEditText:EditText = activity.findViewById(R.id.mAnnouncementEditText)
        val content = announcementEditText.text.toString()
        // Trimming strips leading and trailing whitespace, so an entry of only spaces reaches the
        // presenter as an empty string.
        editPresenter.updateAnnouncement2(groupId, content.trim())
    }

}
