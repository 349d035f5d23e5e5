package com.calnovan.hio.ui.chat

import android.content.Context
import android.content.Intent
import com.calnovan.hio.R
import com.calnovan.hio.data.local.RLMFriendHelper
import io.realm.Realm

/** The contacts imported for an account that syncs from DingDing, by name. */
class DingdingContactActivity : NameListActivity() {

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, DingdingContactActivity::class.java)
    }

    override fun titleRes(): Int = R.string.chat_dingding_contact_title

    override fun loadLines(): List<String> = Realm.getDefaultInstance().use { realm ->
        RLMFriendHelper.instance().getPhoneContactsFromDB(realm).map { it.name ?: it.uid.orEmpty() }
    }
}
