/*
 * Starts group creation from the contacts group screen: a click that passes SafeClickListener's
 * filter opens GroupCreateActivity.
 */
package com.calnovan.hio.ui.contacts

import android.view.View

import com.calnovan.hio.common.utils.SafeClickListener
import com.calnovan.hio.data.local.RLMTempUserHelper
import com.calnovan.hio.ui.chat.GroupCreateActivity

class MenuImageClickListener(private val activity: ContactsGroupActivity) :
    SafeClickListener() {
    override fun onSafeClick(v: View) {
        // The temporary user store is emptied before launch, so the new screen starts with no
        // entries left from earlier use.
        RLMTempUserHelper.getInstance().clearAll()
        activity.startActivity(GroupCreateActivity.createIntent(activity))
    }
}
