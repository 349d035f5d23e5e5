package com.calnovan.hio.ui.home

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.calnovan.hio.R
import com.calnovan.hio.ui.chat.ChatActivity
import com.calnovan.hio.ui.chat.ChatUsers
import com.calnovan.hio.ui.chat.ChatUsers.Companion.await
import com.fenmelix.sdk.core.bean.messgae.EMMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The OA home's messages tab: a text from another user lists their conversation, unread, and opens their chat. */
@RunWith(RobolectricTestRunner::class)
class ConversationFragmentTest {
    private val users = ChatUsers()

    @After
    fun shutDown() = users.shutDown()

}
