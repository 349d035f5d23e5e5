/*
 * Confirm handler for the outside-contacts picker that broadcasts the activity's selectCode as a
 * structure-select event, then calls the registry's finishAll and finishes this activity.
 */
package com.calnovan.hio.ui.contacts

import android.view.View
import com.calnovan.hio.common.utils.ActivityRegistry
import com.calnovan.hio.event.OrgStructureEvent
import org.greenrobot.eventbus.EventBus

internal class ConfirmClickListener2(private val activity: OutSideContactsActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        // the second event argument keeps its default value
        EventBus.getDefault().post(OrgStructureEvent(OrgStructureEvent.EVENT_STRUCTURE_SELECT,
                selectCode = activity.selectCode))
        // The event is posted before any screen finishes.
        ActivityRegistry.instance.finishAll()
        activity.finish()
    }
}
