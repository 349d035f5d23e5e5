/*
 * Opens AnnouncementEditActivity for the activity's group, seeded with the announcement text now
 * on screen, and waits for its result.
 */
package com.calnovan.hio.ui.chat

import android.view.View
import android.widget.TextView
import com.calnovan.hio.R

internal class AnnouncementEditClickListener(
        private val activity: AnnouncementActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        val groupId = activity.groupId
        val textView = activity.findViewById<TextView>(R.id.mAnnouncementTextView)
        // Trimming drops surrounding whitespace, so the editor starts from the bare notice text.
        val notice = textView.text.toString().trim()
        // The result comes back tagged with request code 101, so the activity's result handling
        // must check that same code.
        activity.startActivityForResult(
                AnnouncementEditActivity.createIntent(activity, groupId, notice),
                101
        )
    }
}
