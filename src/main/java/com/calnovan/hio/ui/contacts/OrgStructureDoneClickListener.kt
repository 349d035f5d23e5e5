/*
 * On click, posts a select-finish OrgStructureEvent carrying the activity's selectCode, which
 * OutsidePermissionSettingActivity subscribes to, then calls the registry's finishAll and finishes
 * this activity.
 */
package com.calnovan.hio.ui.contacts

import android.view.View
import com.calnovan.hio.common.utils.ActivityRegistry
import com.calnovan.hio.event.OrgStructureEvent
import org.greenrobot.eventbus.EventBus

class OrgStructureDoneClickListener(private val activity: OrgStructureActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        EventBus.getDefault().post(OrgStructureEvent(OrgStructureEvent.getSelectFinishType(), null, activity.selectCode))
        ActivityRegistry.getInstance().finishAll()
        activity.finish()
    }

}
