/*
 * Posts an OrgStructureEvent of the default type carrying the select activity's selectCode, then
 * calls ActivityRegistry's finishAll. The post comes first, while the activities are still open.
 */
package com.calnovan.hio.ui.contacts

import android.view.View
import com.calnovan.hio.common.utils.ActivityRegistry
import com.calnovan.hio.event.OrgStructureEvent
import org.greenrobot.eventbus.EventBus

class ShareContactsClickListener(private val activity: ContactsSelectActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        EventBus.getDefault().post(OrgStructureEvent(OrgStructureEvent.EventType.defaultType(), selectCode = activity.selectCode))
        ActivityRegistry.instance.finishAll()
    }
}
