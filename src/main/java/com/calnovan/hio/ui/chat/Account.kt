package com.calnovan.hio.ui.chat

import android.content.Context
import com.calnovan.park.base.BaseApplication
import com.calnovan.park.base.utils.AccountHelper

/** The signed-in account as the notice screens read it: its id and the software its contacts sync from. */
object Account {

    class CurrentUser(val userId: String, val sync: String?)

    /** Null when nobody is signed in. */
    fun getCurrentUser(): CurrentUser? {
        val userId = AccountHelper.getUserId()
        if (userId.isEmpty()) return null
        val prefs = BaseApplication.getInstanceDelegate().getSharedPreferences("hio_account", Context.MODE_PRIVATE)
        return CurrentUser(userId, prefs.getString("sync", null))
    }
}
