package com.calnovan.hio.ui.chat

import android.content.Context
import android.content.Intent
import com.calnovan.hio.R
import com.calnovan.hio.data.local.RLMFriendHelper
import io.realm.Realm

/** The stored friends and cards, by name; a friend without a name shows its id. */
class FriendContactActivity : NameListActivity() {

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, FriendContactActivity::class.java)
    }

    override fun titleRes(): Int = R.string.chat_friend_contact_title

    override fun loadLines(): List<String> = Realm.getDefaultInstance().use { realm ->
        RLMFriendHelper.instance().getFriendsListFromDB(realm).map { it.name ?: it.uid.orEmpty() }
    }
}
