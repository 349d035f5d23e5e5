/*
 * Shows the add-friends screen with the contacts_add_friends_main_activity layout. During initData
 * it attaches a separate click listener to each of four rows, and each listener gets this
 * activity.
 */
package com.calnovan.hio.ui.contacts

import android.content.Context
import android.content.Intent
import android.widget.RelativeLayout
import com.calnovan.hio.R
import com.calnovan.park.base.ui.BaseActivity

class AddFriendsMainActivity : BaseActivity() {

    /**
     * Only attaches the four row click listeners. Each id must exist in the inflated layout, or
     * findViewById returns null and the call throws.
     */
    private fun resetScreenOrientation() {
        findViewById<RelativeLayout>(R.id.rlSearchMobile).setOnClickListener(AddFriendsSearchClickListener(this))
        findViewById<RelativeLayout>(R.id.rlAddContactsFriend).setOnClickListener(ContactsPhoneClickListener(this))
        findViewById<RelativeLayout>(R.id.rlScanCC).setOnClickListener(AddFriendsScanClickListener(this))
        findViewById<RelativeLayout>(R.id.rlMyCCBusineeeCard).setOnClickListener(AddFriendsMyCodeClickListener(this))
    }

    override fun initData() {
        super.initData()
        resetScreenOrientation()
    }

    override fun getLayoutId(): Int {
        return R.layout.contacts_add_friends_main_activity
    }

    companion object {

        /**
         * Builds an explicit intent for this screen; the caller decides how to start it.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, AddFriendsMainActivity::class.java)
        }
    }
}
