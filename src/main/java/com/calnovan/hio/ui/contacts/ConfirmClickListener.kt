/*
 * Confirms an org-structure selection by broadcasting it and closing the screen.
 */
package com.calnovan.hio.ui.contacts

import android.view.View
import com.calnovan.hio.event.OrgStructureEvent
import org.greenrobot.eventbus.EventBus

internal class ConfirmClickListener(private val activity: OrgStructureActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        // The event reads currentPath and selectCode before finish, so subscribers get the state
        // as it stood at the click.
        EventBus.getDefault().post(OrgStructureEvent(OrgStructureEvent.confirmType(),
                activity.currentPath, activity.selectCode))
        activity.finish()
    }
}
