/*
 * On click, acts according to the activity's chooseType: 0 opens the add-friends screen, 1 and 4
 * close this screen, and 2 finishes every activity in ActivityRegistry.
 */
package com.calnovan.hio.ui.contacts

import android.view.View
import com.calnovan.hio.common.utils.ActivityRegistry

internal class MyFriendsActionClickListener(private val activity: MyFriendsActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // Any other chooseType does nothing.
        when (activity.chooseType) {
            0 -> activity.startActivity(AddFriendsMainActivity.createIntent(v.context))
            1 -> {
                activity.finish()
            }
            2 -> ActivityRegistry.getInstance().finishAll()
            4 -> activity.finish()
        }

    }
}
