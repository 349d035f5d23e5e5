/*
 * Opens a choice dialog that depends on the conversation id, seeded with the activity's current
 * keyword. An id containing cchiowork, cchiomsg or cchioout gets dialog type 1, 2 or 3. The
 * matching listener is WorkChooseListener, FlowChooseListener or SystemCmdChooseListener, and each
 * dialog has its own tag.
 */
package com.calnovan.hio.ui.chat

import android.view.View
import com.calnovan.hio.widget.dialog.DialogMsgChooseFragment

internal class SystemCmdOptionsClickListener(val activity: ChatSystemCmdMsgActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (activity.conversationId.contains("cchiowork")) {
            val dialog = DialogMsgChooseFragment.createInstance(activity.keyword, 1)
            dialog.setOnChooseListener(WorkChooseListener(this))
            dialog.show(activity.supportFragmentManager, "work_dialog")
        }
        // These are separate ifs rather than else-ifs. An id with several markers shows several
        // dialogs, and an id with none shows nothing.
        if (activity.conversationId.contains("cchiomsg")) {
            val dialog = DialogMsgChooseFragment.createInstance(activity.keyword, 2)
            dialog.setOnChooseListener(FlowChooseListener(this))
            dialog.show(activity.supportFragmentManager, "flow_dialog")
        }
        if (activity.conversationId.contains("cchioout")) {
            val dialog = DialogMsgChooseFragment.createInstance(activity.keyword, 3)
            dialog.setOnChooseListener(SystemCmdChooseListener(this))
            dialog.show(activity.supportFragmentManager, "out_dialog")
        }
    }
}
