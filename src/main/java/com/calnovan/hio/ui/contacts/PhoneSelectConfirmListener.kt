/*
 * Confirms the selection on the phone contacts screen. For chooseType 2 it posts a confirm event
 * carrying selectCode. For chooseType 3 it returns the checked contacts to the caller and closes.
 * Any other value does nothing.
 */
package com.calnovan.hio.ui.contacts

import android.content.Intent
import android.view.View
import com.calnovan.hio.data.entity.ContactsBean
import com.calnovan.hio.event.OrgStructureEvent
import org.greenrobot.eventbus.EventBus

internal class PhoneSelectConfirmListener(
    private val activity: ContactsPhoneActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (activity.chooseType == 2) {
            // 选择企业架构
            EventBus.getDefault().post(OrgStructureEvent(OrgStructureEvent.TYPE_CONFIRM, code = activity.selectCode))
        } else if (activity.chooseType == 3) {
            // 选择通讯录
            val users = activity.contactList
            // Only contacts with checkState 2 count as checked. filterTo gathers them into an
            // ArrayList, which putExtra accepts as a Serializable.
            val checked = users.filterTo(ArrayList<ContactsBean>()) { it.checkState == 2 }
            val intent = Intent().apply {
                putExtra("PHONE_SIMPLE_SELECT_MULTITUDE_RESULT_DATA", checked)
            }
            // The caller receives result code 81 along with the checked list under the extra key
            // above.
            activity.setResult(81, intent)
            activity.finish()
        }
    }
}
