package com.calnovan.hio.ui.contacts

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.calnovan.hio.ui.chat.GroupCreateActivity

/**
 * Entry of "new group" in my groups: it opens group creation.
 */
class ContactsNewGroupActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(GroupCreateActivity.createIntent(this))
        finish()
    }
}
