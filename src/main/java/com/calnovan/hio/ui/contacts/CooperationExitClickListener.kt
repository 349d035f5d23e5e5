/*
 * On click, posts a confirm-type OrgStructureEvent carrying the activity's current selectCode on
 * the default EventBus. It then finishes every activity in ActivityRegistry, and then this
 * activity itself.
 */
package com.calnovan.hio.ui.contacts

import android.view.View
import com.calnovan.hio.common.utils.ActivityRegistry
import com.calnovan.hio.event.OrgStructureEvent
import org.greenrobot.eventbus.EventBus

class CooperationExitClickListener(private val activity: CooperationCompanyContactsActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        EventBus.getDefault().post(OrgStructureEvent(OrgStructureEvent.confirmType, selectCode = activity.selectCode))
        ActivityRegistry.getInstance().finishAll()
        activity.finish()
    }
}
