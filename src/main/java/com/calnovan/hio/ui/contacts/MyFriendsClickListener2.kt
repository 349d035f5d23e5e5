/*
 * On click, posts a confirm-type OrgStructureEvent with the activity's selectCode on the default
 * EventBus, then finishes all activities in ActivityRegistry. Unlike CooperationExitClickListener,
 * it does not call finish on its own activity.
 */
package com.calnovan.hio.ui.contacts

import android.view.View
import com.calnovan.hio.common.utils.ActivityRegistry
import com.calnovan.hio.event.OrgStructureEvent
import org.greenrobot.eventbus.EventBus

class MyFriendsClickListener2(private val activity: MyFriendsActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        EventBus.getDefault().post(OrgStructureEvent(OrgStructureEvent.confirmType, selectCode = activity.selectCode))
        ActivityRegistry.getInstance().finishAll()
    }
}
