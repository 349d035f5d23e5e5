/*
 * Confirms the star list choice: it posts an OrgStructureEvent of the star-list kind carrying
 * selectCode on the default EventBus, then finishes every activity in ActivityRegistry.
 */
package com.calnovan.hio.ui.contacts

import android.view.View
import com.calnovan.hio.common.utils.ActivityRegistry
import com.calnovan.hio.event.OrgStructureEvent
import org.greenrobot.eventbus.EventBus

class StarListClickListener(private val activity: StarListActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        EventBus.getDefault().post(OrgStructureEvent(OrgStructureEvent.ORGSTRUCTURE_STARLIST, null, activity.selectCode))
        ActivityRegistry.instance.finishAll()
    }
}
