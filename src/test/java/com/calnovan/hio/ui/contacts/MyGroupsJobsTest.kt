package com.calnovan.hio.ui.contacts

import android.support.v7.widget.RecyclerView
import com.calnovan.hio.R
import com.calnovan.hio.data.local.RLMGroupHelper
import com.calnovan.hio.service.SyncScheduler
import com.calnovan.hio.ui.contacts.ContactsTestUsers.await
import com.calnovan.hio.ui.contacts.ContactsTestUsers.rowTexts
import com.fenmelix.sdk.EMClient
import com.fenmelix.sdk.core.bean.group.EMGroupOptions
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** My groups: a group the user made, once the app has synced it, is listed among the groups the user manages. */
@RunWith(RobolectricTestRunner::class)
class MyGroupsJobsTest {
    @Test
    fun groupMadeByTheUserIsListedAmongTheGroupsTheyManage() {
        ContactsTestUsers.logInOnDevice()
        val bob = ContactsTestUsers.register()
        val name = "组" + System.nanoTime()
        val groupId = EMClient.groupManager().createGroup(name, "", "", mutableListOf(bob.id), "", EMGroupOptions()).groupId

        SyncScheduler.syncGroup(groupId, true)
        await("the group is synced") { RLMGroupHelper.getInstance().getGroupOwner(groupId).isNotEmpty() }
        val groups = Robolectric.buildActivity(ContactsGroupActivity::class.java).setup().get()
        val list = groups.findViewById<RecyclerView>(R.id.groupContactsRecyclerView)

        await("the groups arrive") { list.adapter!!.itemCount > 0 }
        assertEquals(listOf(name), rowTexts(list, R.id.tvDepartmentName))
    }
}
