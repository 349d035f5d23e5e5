/*
 * Opens contact search from the contacts group screen, passing 5 plus the activity's chooseType
 * and selectCode as read at click time.
 */
package com.calnovan.hio.ui.contacts

import android.view.View
import com.calnovan.hio.common.utils.SafeClickListener
import com.calnovan.hio.ui.search.SearchContactActivity

class MenuTwoImageClickListener(private val activity: ContactsGroupActivity) : SafeClickListener()  {
    override fun onSafeClick(v: View) {
        activity.startActivity(
            SearchContactActivity.createIntent(
                activity,
                5,
                chooseType = activity.chooseType,
                selectCode = activity.selectCode
            )
        )
    }
}
